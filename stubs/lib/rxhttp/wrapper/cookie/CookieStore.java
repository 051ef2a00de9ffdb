/*
 * Stand-in for rxhttp.wrapper.cookie.CookieStore (RxHttp library); not the library itself.
 * Keeps cookies per host in memory and writes each host's cookies to a file in the given directory,
 * so they survive a restart.
 */
package rxhttp.wrapper.cookie;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {

    private final File directory;
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public CookieStore(File directory) {
        this.directory = directory;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> stored = load(url);
        for (Cookie cookie : newCookies) {
            // A new cookie replaces the stored one with the same name, domain and path.
            Iterator<Cookie> it = stored.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            stored.add(cookie);
        }
        removeExpired(stored);
        write(url.host(), stored);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> stored = load(url);
        removeExpired(stored);
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : stored) {
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private List<Cookie> load(HttpUrl url) {
        List<Cookie> stored = cookies.get(url.host());
        if (stored == null) {
            stored = read(url);
            cookies.put(url.host(), stored);
        }
        return stored;
    }

    private static void removeExpired(List<Cookie> stored) {
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = stored.iterator();
        while (it.hasNext()) {
            if (it.next().expiresAt() < now) {
                it.remove();
            }
        }
    }

    /**
     * One line per cookie, in Set-Cookie form. Session cookies are kept in memory only.
     */
    private void write(String host, List<Cookie> stored) {
        if (!directory.exists() && !directory.mkdirs()) {
            return;
        }
        try (Writer writer = new FileWriter(new File(directory, host))) {
            for (Cookie cookie : stored) {
                if (cookie.persistent()) {
                    writer.write(cookie.toString());
                    writer.write('\n');
                }
            }
        } catch (IOException e) {
            // The cookies stay in memory; only the copy on disk is missing.
        }
    }

    private List<Cookie> read(HttpUrl url) {
        List<Cookie> stored = new ArrayList<>();
        File file = new File(directory, url.host());
        if (!file.exists()) {
            return stored;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) {
                    stored.add(cookie);
                }
            }
        } catch (IOException e) {
            // An unreadable file counts as no stored cookies.
        }
        return stored;
    }
}
