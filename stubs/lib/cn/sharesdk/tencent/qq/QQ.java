// Stand-in for ShareSDK's QQ platform (package cn.sharesdk.tencent.qq): not the real library, only what the app calls.
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
