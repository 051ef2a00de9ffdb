/*
 * Stand-in for rxhttp.wrapper.entity.Progress (RxHttp library); not the library itself.
 */
package rxhttp.wrapper.entity;

public class Progress {

    private final int progress;

    public Progress(int progress) {
        this.progress = progress;
    }

    /**
     * @return how much of the download is done, 0 to 100
     */
    public int getProgress() {
        return progress;
    }
}
