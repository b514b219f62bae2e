package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * App settings: update check, service phone, the shop's granted modules, the voice lexicon, pages.
 */
class AppApi {
    private final Store store;
    /** oldStr → newStr corrections for speech results; none until someone adds them */
    final List<Map<String, String>> voiceLexicon = new ArrayList<>();

    AppApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("v1/version/update.json", r -> {
            Map<String, Object> version = new java.util.LinkedHashMap<>();
            byte[] apk = store.updatePackage;
            version.put("codeNumber", store.versionCode);
            version.put("versionCode", "1." + (store.versionCode - 1));
            version.put("forceUpdateFlag", 0);
            version.put("fileSize", apk == null ? "0M" : apk.length >= 1048576
                    ? String.format("%.1fM", apk.length / 1048576.0) : String.format("%.1fK", apk.length / 1024.0));
            version.put("content", "");
            version.put("downloadUrl", r.baseUrl + "download/zspfsc.apk");
            return StubServer.entity(version);
        });
        // the package of the version offered, as published with stub/version
        routes.put("download/zspfsc.apk", r -> store.updatePackage);
        // not an app path: publishes a version (versionCode=N in the query) with its package (the body)
        routes.put("stub/version", r -> {
            if (StubServer.num(r.get("versionCode")) < 1 || r.body.length == 0) return StubServer.fail("需要版本号和安装包");
            store.publishVersion((int) StubServer.num(r.get("versionCode")), r.body);
            return StubServer.ok();
        });
        routes.put("v1/configApp/contactPhone.json", r -> {
            Map<String, Object> result = StubServer.ok();
            result.put("contactPhone", store.servicePhone);
            return result;
        });
        routes.put("v1/permission/list.json", r -> {
            Store.Shop shop = store.shops.get(r.get("shopId"));
            return shop == null ? StubServer.fail("商铺不存在") : StubServer.list(shop.modules);
        });
        routes.put("v1/voiceLexicon/list.json", r -> StubServer.list(voiceLexicon));
        // not an app path: sets the modules granted to an account's shop (userName, modules=a,b,...)
        routes.put("stub/modules", r -> {
            Store.Account account = store.findAccount(r.get("userName"));
            if (account == null) return StubServer.fail("账号不存在");
            store.shops.get(account.shopId).modules = new ArrayList<>(java.util.Arrays.asList(r.get("modules").split(",")));
            return StubServer.list(store.shops.get(account.shopId).modules);
        });
        routes.put("agreement/service.html", r -> page("用户协议", "使用本软件前，请阅读并同意本协议。"));
        routes.put("agreement/privacy.html", r -> page("隐私政策", "我们仅收集提供服务所必需的信息。"));
        routes.put("agreement/settled.html", r -> page("商铺入驻协议", "入驻商铺须如实填写商铺信息。"));
        routes.put("agreement/bankcard.html", r -> page("银行卡绑定协议", "绑定的银行卡须为本人名下。"));
        routes.put("about.html", r -> page("关于我们", "批发市场商家端。"));
    }

    private static String page(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }
}
