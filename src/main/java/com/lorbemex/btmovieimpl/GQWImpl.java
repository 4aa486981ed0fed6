/*
 * Scrapes a movie listing website with Jsoup and exposes the results through the MovieInter
 * contract. The listing, high-score and search methods each fetch list pages and turn every list
 * item into a Movie through parseListPage. They then drop any Movie whose name contains an entry
 * of getShieldList. getMovieDetail fetches a single article page and builds a MovieDetail from its
 * title, view count, body paragraphs and the magnet links that getDownload gathers. Network or
 * parse failures are caught inside each public method, so callers get an empty list or null
 * instead of an exception.
 */
package com.lorbemex.btmovieimpl;

import android.content.Context;
import android.util.Log;

import com.lorbemex.btmovieiter.Movie;
import com.lorbemex.btmovieiter.MovieDetail;
import com.lorbemex.btmovieiter.MovieInter;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GQWImpl implements MovieInter {

    public static final String TAG = "lhp-MovieImpl";

    /**
     * Matches the two-character intro heading with any whitespace between the characters; the
     * constructor compiles it into pattern.
     */
    private static final String regIntro = "简\\s*介";

    private Context context;

    Pattern pattern;

    /**
     * Passed to every Jsoup.parse(URL, int) call, so each page fetch waits at most 10 * 1000 =
     * 10000 ms.
     */
    private static final int TIMEOUT_MILLIS = 10 * 1000;//超时时间

    public GQWImpl() {
        pattern = Pattern.compile(regIntro);
    }

    @Override
    public String trackers() {
        return "";
    }

    @Override
    public String httpTrackers() {
        return "";
    }

    @Override
    public void init(Context context) {
        Log.d(TAG, "version code: 1");
        Log.d(TAG, "version name: 1.0");
        // Keeps the caller's context on the instance; init is where it is set.
        this.context = context;
    }

    /**
     * Reads pages 1 and 2 (i + 1 because site pages are 1-based). A page that fails to load or
     * parse is skipped, so the result can hold both pages, one, or none.
     */
    @Override
    public List<Movie> getFindMovie() {
        String urlFormat = "http://www.gaoqingw.com/page/%d";
        List<Movie> movies = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            String url = String.format(urlFormat, i + 1);
            try {
                Document document = Jsoup.parse(new URL(url), TIMEOUT_MILLIS);
                List<Movie> items = parseListPage(document);
                // 去除污染电影
                List<String> shieldList = getShieldList();
                List<Movie> dropItems = new ArrayList<>();
                for (Movie item : items) {
                    // Matching is by substring and stops at the first hit, so a movie is queued
                    // for removal at most once even if several entries match it.
                    for (String shield : shieldList) {
                        if (item.getName().contains(shield)) {
                            dropItems.add(item);
                            break;
                        }
                    }
                }
                // Removal waits until the loop ends because removing from items inside its
                // for-each loop would throw ConcurrentModificationException.
                items.removeAll(dropItems);
                movies.addAll(items);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return movies;
    }

    @Override
    public List<Movie> getHighScoreMovie() {
        // Uses the same first listing page as getFindMovie and applies the same filtering.
        String url = "http://www.gaoqingw.com/page/1";
        List<Movie> movies = new ArrayList<>();
        // 第一页
        try {
            Document document = Jsoup.parse(new URL(url), TIMEOUT_MILLIS);
            List<Movie> items = parseListPage(document);
            // 去除污染电影
            List<String> shieldList = getShieldList();
            List<Movie> dropItems = new ArrayList<>();
            for (Movie item : items) {
                for (String shield : shieldList) {
                    if (item.getName().contains(shield)) {
                        dropItems.add(item);
                        break;
                    }
                }
            }
            items.removeAll(dropItems);
            movies.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return movies;
    }

    @Override
    public MovieDetail getMovieDetail(String url) {
        MovieDetail detail = null;
        try {
            Document doc = Jsoup.parse(new URL(url), TIMEOUT_MILLIS);
            // selectFirst returns null when nothing matches, so a page without this container
            // makes the next line throw; the catch then returns null.
            Element div = doc.selectFirst("#content>.article_container");
            String title = div.selectFirst("h1").text();
            String views = div.selectFirst(".article_info>.info_views").text();
            Element attach = div.selectFirst(".context>#post_content");
            List<String> infos = new ArrayList<>();
            List<MovieDetail.MovieDownload> movieDownloadList = getDownload(div);

            Elements elements = attach.select("p");
            // Skips the first and last paragraphs of the body. For example, with five p elements
            // only indexes 1 to 3 are kept, and with fewer than three none are kept.
            for (int i = 1; i < elements.size() - 1; i++) {
                String info = elements.get(i).wholeText();
                infos.add(info.trim());
            }
            detail = new MovieDetail();
            detail.setTitle(title);
            // The view text must be a plain integer. Text such as "1,234" throws
            // NumberFormatException, and the whole method then returns null rather than a partial
            // detail.
            detail.setViews(Integer.parseInt(views));
            detail.setInfos(infos);
            detail.setDownloads(movieDownloadList);
            // The first magnet link found becomes the default download URL; with no links the
            // download URL is left unset.
            if (movieDownloadList.size() != 0) {
                detail.setDownloadUrl(movieDownloadList.get(0).getDownurl());

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getMovieDetail error", e);
            detail = null;
        }

        return detail;
    }

    @Override
    public List<Movie> searchMovie(String key, int pageIndex) {
        String url = "http://www.gaoqingw.com/page/%d?s=%s";
        List<Movie> items;
        try {
            // pageIndex is zero-based here, so pageIndex 0 requests site page 1. The key is
            // URL-encoded as UTF-8 so it can sit in the query string.
            url = String.format(url, pageIndex + 1, URLEncoder.encode(key, "utf-8"));
            Document document = Jsoup.parse(new URL(url), TIMEOUT_MILLIS);
            items = parseListPage(document);
            // 去除污染电影
            List<String> shieldList = getShieldList();
            List<Movie> dropItems = new ArrayList<>();
            for (Movie item : items) {
                for (String shield : shieldList) {
                    if (item.getName().contains(shield)) {
                        dropItems.add(item);
                        break;
                    }
                }
            }
            items.removeAll(dropItems);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "searchMovie error", e);
            // Any failure, from encoding to parsing, yields an empty list rather than null.
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * Collects magnet links from the article body in document order. It first tries one link per
     * paragraph and falls back to the body containers only when that finds nothing.
     */
    private List<MovieDetail.MovieDownload> getDownload(Element div) {
        List<MovieDetail.MovieDownload> downloadList = new ArrayList<>();
        Element attach = div.selectFirst(".context>#post_content");
        // 正常
        Elements elements = attach.select("p");
        for (int i = 0; i < elements.size(); i++) {
            // Only the first anchor in each paragraph is considered; later anchors in the same
            // paragraph are ignored.
            Elements aList = elements.get(i).getElementsByTag("a");
            if (aList == null || aList.size() <= 0) {
                continue;
            }
            Element a = aList.get(0);
            // a.name 名称.a.href 链接
            String link = a.attr("href");
            // attr returns an empty string for a missing href, so anchors without one fail the
            // prefix test and are skipped.
            if (link != null && link.startsWith("magnet:?")) {
                String name = a.wholeText();
                MovieDetail.MovieDownload download = new MovieDetail.MovieDownload(name, link);
                downloadList.add(download);
            }
        }
        if (downloadList.size() == 0) {
            // select returns every matching body container, whereas the first pass used only the
            // first one.
            Elements a = div.select(".context>#post_content");
            // 异常
            for (int i = 0; i < a.size(); i++) {
                // getElementsByTag searches all descendants, so this takes the first anchor
                // anywhere in the container, even one that is not inside a p.
                Elements cc = a.get(i).getElementsByTag("a");
                if (cc == null || cc.size() <= 0) {
                    continue;
                }
                Element a2 = cc.get(0);
                String link = a2.attr("href");
                if (link != null && link.startsWith("magnet:?")) {
                    String name = a2.wholeText();
                    MovieDetail.MovieDownload download = new MovieDetail.MovieDownload(name, link);
                    downloadList.add(download);
                }
            }
        }
        return downloadList;
    }

    /**
     * Turns each child of the list container into one Movie. If the container is missing, ul is
     * null and the NullPointerException reaches the caller's catch block.
     */
    private List<Movie> parseListPage(Document document) {
        List<Movie> movies = new ArrayList<>();
        Element ul = document.selectFirst("ul#post_container");
        Elements lis = ul.children();
        for (Element li : lis) {
            // Stays empty when the item has no thumbnail, anchor or image, or when the src has no
            // "//".
            String imageUrl = "";
            Elements thumbnail = li.getElementsByClass("thumbnail");
            if (thumbnail != null && thumbnail.size() > 0) {
                Element div = thumbnail.get(0);
                Elements a = div.getElementsByTag("a");
                if (a != null && a.size() > 0) {
                    Elements img = a.get(0).getElementsByTag("img");
                    if (img != null && img.size() > 0) {
                        // When the anchor holds exactly two images the second one is used;
                        // otherwise the first.
                        Element img1 = img.size() == 2 ? img.get(1) : img.get(0);
                        String src = img1.attr("src");
                        if (src != null && src.indexOf("//") >= 0) {
                            // 去掉协议头，保留以 // 开头的链接
                            src = src.substring(src.indexOf("//"));
                            imageUrl = src;
                        }
                    }
                }
            }

            /**
             * <div class="article">
             *     <!-- Article Content -->
             *     <h5>
             *         <a rel="external nofollow" title="红破蓝下插清仙WEB-DL.1080P.x264.AAC中英双字-GQWM-6697E" target="_blank" href="http://www.gaoqingw.com/movie/1229.html">红破蓝下插清仙WEB-DL.1080P.x264.AAC中英双字-GQWM-6697E</a>
             *     </h5>
             *     <div class="info">
             *         <table width="100%" border="0">
             *             <tbody>
             *             </tbody>
             *         </table>
             *     </div>
             * </div>
             */
            Element a = li.selectFirst(".article a");
            // The first anchor under .article supplies both the detail link and the display name;
            // an item lacking it throws, which discards the whole page.
            String detailUrl = a.attr("href");
            String name = a.text();
            List<String> categories = new ArrayList<>();
            Elements typeATags = li.select(".info>.info_category a");
            // 电影类型
            for (Element element : typeATags) {
                String type = element.text(); // <a href="http://www.gaoqingw.com/type/domestic-movies">国产电影</a>
                // This one category label is left out of the list; every other label is kept in
                // page order.
                if (!"电影天堂".equals(type)) {
                    categories.add(type);
                }
            }
            Movie movie = new Movie();
            movie.setName(name);
            movie.setDetailUrl(detailUrl);
            movie.setImageUrl(imageUrl);
            movie.setCategories(categories);
            movies.add(movie);
        }
        return movies;
    }

    /**
     * Built fresh on each call. Entries are matched as substrings of movie names, so a short entry
     * excludes every title that contains it.
     */
    private List<String> getShieldList() {
        List<String> shieldList = new ArrayList<>();
        shieldList.add("玉蒲团之偷情宝鉴");
        shieldList.add("玉蒲团II之玉女心经");
        shieldList.add("1983年 美女绳地狱 団鬼六 美[日语中字][720P][日本颜色]");
        shieldList.add("调教已婚人妻");
        shieldList.add("女大学生特殊按摩");
        shieldList.add("百日禁忌");
        shieldList.add("色，戒");
        shieldList.add("波多野结衣");
        shieldList.add("朝九晚五");
        shieldList.add("西北西");
        shieldList.add("雨夜的诱惑");
        shieldList.add("与爱");
        shieldList.add("寂寞的温泉女主人");
        shieldList.add("甜蜜皮鞭");
        shieldList.add("养欲之恩");
        shieldList.add("钻石无瑕");
        shieldList.add("香港大夜总会");
        shieldList.add("和朋友的浪荡聚会");
        shieldList.add("夜总会");
        shieldList.add("激战柏林");
        shieldList.add("公告");
        shieldList.add("激战柏林");
        shieldList.add("“敏感资源””版权要求”如何下载，推荐两个好用的软件");
        shieldList.add("年轻的嫂子5");
        shieldList.add("烹夫");
        shieldList.add("管家：妻子的朋友");
        return shieldList;
    }

}
