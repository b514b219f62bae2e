package stubserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The shop's profile, business settings, certification, codes and security password (J08-J19);
 * picture uploads; feedback; account cancellation. Registered after AccountApi: it wraps that
 * class's SMS-code check and login.
 */
class ShopApi {
    /** editInfo fields kept as they come (the rest: ids, images, album) */
    private static final List<String> SKIP = Arrays.asList("shopId", "updateUserId", "id", "coverId", "backgroundId",
            "logoUrl", "bgUrl", "localLogoUrl", "localBgUrl", "marketName");
    private static final List<String> BUSINESS = Arrays.asList("authFlag", "businessFlag", "confirmFlag", "payFlag",
            "sendPrice", "sendRange", "showMoneyFlag", "startPrice", "startPriceFlag", "stockType");
    private static final long DAYS_30 = 30L * 24 * 3600 * 1000;
    private final Store store;
    private final Random random = new Random();
    /** per shop: what the app saved, the album, the certification */
    private final Map<String, ShopData> data = new HashMap<>();
    /** feedback as posted (userId, content, contact, source) */
    final List<Map<String, String>> feedback = new ArrayList<>();
    /** cancelled accounts: userId → when; a login within 30 days restores the account */
    final Map<String, Long> cancelled = new HashMap<>();
    /** shopId → the SMS code (type 6) just checked, which may then set the security password once */
    private final Map<String, String> verified = new HashMap<>();

    static class ShopData {
        final Map<String, String> profile = new HashMap<>();
        /** photoId, picId, photoUrl */
        final List<Map<String, String>> album = new ArrayList<>();
        /** 0 not applied, 3 under review, 1 approved, 2 refused */
        String auditStatus = "0";
        /** picType (1 licence, 5 album), picId, photoUrl */
        List<Map<String, String>> certificates = new ArrayList<>();
        String recCode;
    }

    ShopApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("v1/upload/uploadPic.json", this::upload);
        routes.put("upload/pic", r -> store.pictures.containsKey(r.get("id")) ? store.pictures.get(r.get("id")) : StubServer.fail("图片不存在"));
        routes.put("v1/suggest/submitInfo.json", this::feedback);
        routes.put("v1/shop/info.json", shop(this::info));
        routes.put("v1/shop/editInfo.json", shop(this::edit));
        routes.put("v1/shop/business/info.json", shop(this::business));
        routes.put("v1/companyAuth/selectShop.json", shop(this::certification));
        routes.put("v1/companyAuth/applyShop.json", shop(this::apply));
        // not an app path: the platform's audit of a certification (shopId, status 1 approved / 2 refused)
        routes.put("stub/audit", shop(this::audit));
        routes.put("v1/shop/attQrCode.json", shop(this::code));
        routes.put("v1/shop/recCode.json", shop(this::code));
        routes.put("shop/attQrCode.png", shop(r -> MoneyApi.qr(r.baseUrl + "shop/home.html?shopId=" + r.get("shopId"))));
        routes.put("shop/home.html", shop(this::home));
        routes.put("v1/shop/authInfo.json", shop(this::authInfo));
        routes.put("v1/shop/changeShopPwd.json", shop(this::changePassword));
        routes.put("v1/shop/changeAuth.json", shop(this::changeAuth));
        routes.put("v1/shop/checkShopPwd.json", shop(r -> r.get("password").equals(shopOf(r).safePassword)
                ? StubServer.ok() : StubServer.fail("安全密码错误")));
        StubServer.Handler valid = routes.get("v1/sms/validSmsCode.json");
        routes.put("v1/sms/validSmsCode.json", r -> validSmsCode(valid, r));
        StubServer.Handler login = routes.get("v1/adminUser/doAdminLogin.json");
        routes.put("v1/adminUser/doAdminLogin.json", r -> login(login, r));
    }

    static String picUrl(String id) {
        return "upload/pic?id=" + id;
    }

    private StubServer.Handler shop(StubServer.Handler handler) {
        return r -> store.shops.containsKey(r.get("shopId")) ? handler.handle(r) : StubServer.fail("商铺不存在");
    }

    private Store.Shop shopOf(StubServer.Request r) {
        return store.shops.get(r.get("shopId"));
    }

    private synchronized ShopData dataOf(String shopId) {
        return data.computeIfAbsent(shopId, id -> new ShopData());
    }

    private static boolean ok(Object result) {
        return Integer.valueOf(200).equals(((Map<?, ?>) result).get("code"));
    }

    private static Map<String, Object> msg(String msg) {
        Map<String, Object> result = StubServer.ok();
        result.put("msg", msg);
        return result;
    }

    private static Map<String, String> row(String... keyValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) row.put(keyValues[i], keyValues[i + 1]);
        return row;
    }

    // ---- pictures (multipart field "file") ----

    private Object upload(StubServer.Request r) {
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        if (!text.startsWith("--") || eol < 0) return StubServer.fail("请选择图片");
        String boundary = "\r\n" + text.substring(0, eol);
        int data = text.indexOf("\r\n\r\n") + 4, end = text.indexOf(boundary, data);
        Matcher name = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(text.substring(0, Math.max(data, 0)));
        if (data < 4 || end <= data || !name.find()) return StubServer.fail("请选择图片");
        String fileName = new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        String id = store.newId();
        synchronized (store) {
            store.pictures.put(id, Arrays.copyOfRange(r.body, data, end));
        }
        Map<String, Object> picture = new LinkedHashMap<>();
        picture.put("id", id);
        picture.put("fileUrl", picUrl(id));
        picture.put("fileName", fileName);
        picture.put("suffix", fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "");
        picture.put("size", String.valueOf(end - data));
        return StubServer.entity(picture);
    }

    private Object feedback(StubServer.Request r) {
        if (!store.accounts.containsKey(r.get("userId"))) return StubServer.fail("账号不存在");
        if (r.get("content").trim().isEmpty()) return StubServer.fail("请输入反馈内容");
        synchronized (this) {
            feedback.add(row("userId", r.get("userId"), "content", r.get("content"), "contact", r.get("contact"), "source", r.get("source")));
        }
        return msg("感谢您的反馈");
    }

    // ---- J15/J16 shop profile and business settings ----

    private Object info(StubServer.Request r) {
        Store.Shop shop = shopOf(r);
        ShopData d = dataOf(shop.id);
        Map<String, Object> info = new LinkedHashMap<>(d.profile);
        info.keySet().removeAll(BUSINESS);
        info.put("id", shop.id);
        info.put("shopId", shop.id);
        info.put("companyName", shop.name);
        info.put("address", shop.address);
        info.put("contactPerson", shop.contactPerson);
        info.put("contactPhone", shop.contactPhone);
        info.put("album", d.album);
        return StubServer.entity(info);
    }

    private Object business(StubServer.Request r) {
        ShopData d = dataOf(r.get("shopId"));
        Map<String, Object> business = new LinkedHashMap<>();
        business.put("shopId", r.get("shopId"));
        for (String key : BUSINESS) business.put(key, d.profile.getOrDefault(key, key.endsWith("Flag") ? "0" : ""));
        if (!d.profile.containsKey("businessFlag")) business.put("businessFlag", "1");
        if (!d.profile.containsKey("showMoneyFlag")) business.put("showMoneyFlag", "1");
        return StubServer.entity(business);
    }

    /** Saves the fields sent (a JSON body: the profile form or the business settings); absent fields stay. */
    private Object edit(StubServer.Request r) {
        if (r.json == null) return StubServer.fail("参数错误");
        Store.Shop shop = shopOf(r);
        ShopData d = dataOf(shop.id);
        if (r.json.has("companyName") && r.get("companyName").trim().isEmpty()) return StubServer.fail("请输入店铺名称");
        if (r.json.has("contactPhone") && !r.get("contactPhone").matches("[0-9-]{7,13}")) return StubServer.fail("联系电话格式不正确");
        if ("1".equals(r.get("startPriceFlag")) && !r.get("startPrice").matches("\\d+(\\.\\d{1,2})?")) return StubServer.fail("请输入正确的起订金额");
        for (String image : new String[]{"coverId", "backgroundId"}) {
            String id = r.get(image);
            if (!id.isEmpty() && !"-1".equals(id) && !store.pictures.containsKey(id)) return StubServer.fail("图片不存在");
        }
        List<Map<String, String>> album = new ArrayList<>(d.album);
        if (r.json.has("albumList")) {
            for (JsonElement e : r.json.getAsJsonArray("albumList")) {
                String picId = e.getAsJsonObject().has("picId") ? e.getAsJsonObject().get("picId").getAsString() : "";
                boolean removed = e.getAsJsonObject().has("photoId") && "-1".equals(e.getAsJsonObject().get("photoId").getAsString());
                if (!store.pictures.containsKey(picId)) return StubServer.fail("图片不存在");
                boolean present = album.removeIf(photo -> removed && photo.get("picId").equals(picId))
                        || album.stream().anyMatch(photo -> photo.get("picId").equals(picId));
                if (!removed && !present) album.add(row("photoId", store.newId(), "picId", picId, "photoUrl", picUrl(picId)));
            }
            if (album.size() > 4) return StubServer.fail("相册最多4张图片");
        }
        synchronized (this) {
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getValue().isJsonPrimitive() && !SKIP.contains(e.getKey())) d.profile.put(e.getKey(), e.getValue().getAsString());
            }
            if (r.json.has("coverId")) d.profile.put("logoUrl", "-1".equals(r.get("coverId")) ? null : picUrl(r.get("coverId")));
            if (r.json.has("backgroundId")) d.profile.put("bgUrl", "-1".equals(r.get("backgroundId")) ? null : picUrl(r.get("backgroundId")));
            d.album.clear();
            d.album.addAll(album);
            shop.name = r.json.has("companyName") ? r.get("companyName").trim() : shop.name;
            shop.address = r.json.has("address") ? r.get("address") : shop.address;
            shop.contactPerson = r.json.has("contactPerson") ? r.get("contactPerson") : shop.contactPerson;
            shop.contactPhone = r.json.has("contactPhone") ? r.get("contactPhone") : shop.contactPhone;
            for (Store.Account account : store.accounts.values()) {
                if (shop.id.equals(account.shopId)) account.companyName = shop.name;
            }
        }
        return msg("保存成功");
    }

    // ---- J17 certification ----

    private Object certification(StubServer.Request r) {
        ShopData d = dataOf(r.get("shopId"));
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("auditStatus", d.auditStatus);
        entity.put("album", d.certificates);
        return StubServer.entity(entity);
    }

    private Object apply(StubServer.Request r) {
        ShopData d = dataOf(r.get("shopId"));
        if ("3".equals(d.auditStatus)) return StubServer.fail("认证审核中，请勿重复提交");
        List<Map<String, String>> certificates = new ArrayList<>();
        boolean licence = false;
        if (r.json != null && r.json.has("albumList")) {
            for (JsonElement e : r.json.getAsJsonArray("albumList")) {
                String type = e.getAsJsonObject().get("picType").getAsString();
                String picId = e.getAsJsonObject().has("picId") ? e.getAsJsonObject().get("picId").getAsString() : "";
                if (!store.pictures.containsKey(picId)) return StubServer.fail("图片不存在");
                licence |= "1".equals(type);
                certificates.add(row("picType", type, "picId", picId, "photoUrl", picUrl(picId), "auditStatus", "3"));
            }
        }
        if (!licence) return StubServer.fail("请上传营业执照");
        synchronized (this) {
            d.certificates = certificates;
            d.auditStatus = "3";
        }
        return msg("提交成功，请等待审核");
    }

    private Object audit(StubServer.Request r) {
        ShopData d = dataOf(r.get("shopId"));
        if (!"3".equals(d.auditStatus)) return StubServer.fail("没有待审核的认证");
        if (!r.get("status").matches("[12]")) return StubServer.fail("审核结果须为1或2");
        synchronized (this) {
            d.auditStatus = r.get("status");
            for (Map<String, String> certificate : d.certificates) certificate.put("auditStatus", d.auditStatus);
        }
        return StubServer.ok();
    }

    // ---- J18 follow QR code and sales code ----

    private Object code(StubServer.Request r) {
        Store.Shop shop = shopOf(r);
        ShopData d = dataOf(shop.id);
        synchronized (this) {
            while (d.recCode == null || data.values().stream().anyMatch(o -> o != d && d.recCode.equals(o.recCode))) {
                d.recCode = String.format("%06d", random.nextInt(1000000));
            }
        }
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("id", shop.id);
        code.put("shopName", shop.name);
        code.put("logoUrl", d.profile.get("logoUrl"));
        code.put("collectUrl", "shop/attQrCode.png?shopId=" + shop.id);
        code.put("recCode", d.recCode);
        code.put("title", shop.name);
        code.put("content", "扫码关注" + shop.name + "，销售码 " + d.recCode);
        code.put("shartUrl", r.baseUrl + "shop/home.html?shopId=" + shop.id);
        return StubServer.entity(code);
    }

    private Object home(StubServer.Request r) {
        Store.Shop shop = shopOf(r);
        String about = dataOf(shop.id).profile.getOrDefault("businessContent", "");
        return "<html><head><meta charset=\"utf-8\"><title>" + shop.name + "</title></head><body><h3>" + shop.name
                + "</h3><p>" + (shop.address == null ? "" : shop.address) + "</p><p>" + shop.contactPhone + "</p><p>"
                + (about == null ? "" : about) + "</p></body></html>";
    }

    // ---- J19 security password ----

    private Map<String, Object> authInfo(StubServer.Request r) {
        Store.Shop shop = shopOf(r);
        Map<String, Object> info = StubServer.ok();
        info.put("passWordFlag", shop.safePassword == null ? "0" : "1");
        info.put("phone", shop.contactPhone);
        info.put("shopAuth", String.valueOf(shop.shopAuth));
        return info;
    }

    private Object changePassword(StubServer.Request r) {
        Store.Shop shop = shopOf(r);
        synchronized (this) {
            if (r.get("vcode").isEmpty() || !r.get("vcode").equals(verified.get(shop.id))) return StubServer.fail("验证码错误或已过期");
            if (!r.get("password").matches("\\d{6}")) return StubServer.fail("安全密码须为6位数字");
            verified.remove(shop.id);
            shop.safePassword = r.get("password");
        }
        return msg("安全密码设置成功");
    }

    private Object changeAuth(StubServer.Request r) {
        Store.Shop shop = shopOf(r);
        if (shop.safePassword == null) return StubServer.fail("请先设置安全密码");
        if (!shop.safePassword.equals(r.get("password"))) return StubServer.fail("安全密码错误");
        if (!r.get("shopAuth").matches("\\d+") || (Integer.parseInt(r.get("shopAuth")) & ~(1 | 10 | 100)) != 0) {
            return StubServer.fail("参数错误");
        }
        shop.shopAuth = Integer.parseInt(r.get("shopAuth"));
        Map<String, Object> info = authInfo(r);
        info.put("msg", "设置成功");
        return info;
    }

    // ---- wrapped AccountApi routes: account cancellation (SMS type 4), security code check (type 6) ----

    private Object validSmsCode(StubServer.Handler valid, StubServer.Request r) {
        if (r.get("shopId").isEmpty() && r.get("phone").isEmpty()) {
            // the security-code screen sends just the type and the code: the code tells whose phone it went to
            String phone = null;
            synchronized (store) {
                for (Map.Entry<String, String> e : store.smsCodes.entrySet()) {
                    if (e.getKey().endsWith("/" + r.get("type")) && e.getValue().equals(r.get("vcode"))) phone = e.getKey().split("/")[0];
                }
            }
            if (phone == null || !store.checkSmsCode(phone, r.get("type"), r.get("vcode"))) return StubServer.fail("验证码错误");
            synchronized (this) {
                for (Store.Shop shop : store.shops.values()) {
                    if ("6".equals(r.get("type")) && phone.equals(shop.contactPhone)) verified.put(shop.id, r.get("vcode"));
                }
            }
            return StubServer.ok();
        }
        Store.Account account = null;
        if ("4".equals(r.get("type"))) {
            for (Store.Account a : store.accounts.values()) {
                if (a.shopId.equals(r.get("shopId")) && r.get("phone").equals(a.telphone)) account = a;
            }
            if (account == null) return StubServer.fail("手机号与当前账号不符");
        }
        Object result = valid.handle(r);
        if (!ok(result)) return result;
        synchronized (this) {
            if (account != null) cancelled.put(account.userId, System.currentTimeMillis());
            if ("6".equals(r.get("type"))) verified.put(r.get("shopId"), r.get("vcode"));
        }
        return account == null ? result : msg("注销申请已提交");
    }

    private Object login(StubServer.Handler login, StubServer.Request r) {
        Store.Account account = store.findAccount(r.get("userName"));
        Long at = account == null ? null : cancelled.get(account.userId);
        if (at != null && System.currentTimeMillis() - at > DAYS_30) return StubServer.fail("账号已注销");
        Object result = login.handle(r);
        if (at != null && ok(result)) {
            synchronized (this) {
                cancelled.remove(account.userId);
            }
        }
        return result;
    }
}
