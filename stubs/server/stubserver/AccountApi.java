package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts: store registration (商铺入驻), log-in, SMS codes, password reset and change, profile.
 */
class AccountApi {
    /** SMS type for a store registration and for a password reset, as the app sends them */
    static final String SMS_REGISTER = "0";
    static final String SMS_RESET = "2";
    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("v1/sms/sendSmsCode.json", this::sendSmsCode);
        routes.put("v1/sms/validSmsCode.json", r -> store.checkSmsCode(phoneOf(r), r.get("type"), r.get("vcode"))
                ? StubServer.ok() : StubServer.fail("验证码错误"));
        routes.put("v1/companyApply/saveEnter", this::saveEnter);
        routes.put("v1/adminUser/doAdminLogin.json", this::login);
        routes.put("v1/adminUser/resetPassword.json", this::resetPassword);
        routes.put("v1/adminUser/changePassword.json", this::changePassword);
        routes.put("v1/adminUser/saveInfo.json", this::saveInfo);
        routes.put("v1/region/selectCity.json", r -> StubServer.list(Regions.children(r.get("propertyId"))));
        routes.put("companyApply/result.html", r -> "<html><body><h3>入驻申请已提交</h3><p>账号："
                + r.get("userName") + "，请返回登录。</p></body></html>");
    }

    /** The phone a code is checked against: the form's phone, or the shop's contact phone. */
    private String phoneOf(StubServer.Request r) {
        if (!r.get("phone").isEmpty()) return r.get("phone");
        Store.Shop shop = store.shops.get(r.get("shopId"));
        return shop == null ? "" : shop.contactPhone;
    }

    private Object sendSmsCode(StubServer.Request r) {
        String phone = phoneOf(r);
        if (!phone.matches("1\\d{10}")) return StubServer.fail("手机号不正确");
        String code = store.newSmsCode(phone, r.get("type"));
        // In this stub the code is only printed to the server's standard output, not sent to the
        // phone by text message as a real SMS service would, so whoever tests the app reads it
        // from the console.
        System.out.println("SMS to " + phone + " (type " + r.get("type") + "): " + code);
        return StubServer.ok();
    }

    private Object saveEnter(StubServer.Request r) {
        String userName = r.get("userName");
        if (userName.isEmpty() || r.get("password").isEmpty() || r.get("name").isEmpty()) {
            return StubServer.fail("请填写完整的入驻信息");
        }
        if (store.findAccount(userName) != null) return StubServer.fail("该账号已存在");
        if (!store.checkSmsCode(r.get("contactPhone"), SMS_REGISTER, r.get("smsCode"))) {
            return StubServer.fail("验证码错误");
        }
        Store.Shop shop = new Store.Shop();
        shop.id = store.newId();
        shop.name = r.get("name");
        shop.address = r.get("address");
        shop.contactPerson = r.get("contactPerson");
        shop.contactPhone = r.get("contactPhone");
        shop.provinceId = r.get("provinceId");
        shop.cityId = r.get("cityId");
        shop.countyId = r.get("countyId");
        synchronized (store) {
            store.shops.put(shop.id, shop);
        }
        store.addAccount(userName, r.get("password"), "1", shop);
        Map<String, Object> result = StubServer.ok();
        result.put("url", "companyApply/result.html?userName=" + userName);
        return result;
    }

    private Object login(StubServer.Request r) {
        Store.Account account = store.findAccount(r.get("userName"));
        if (account == null || !account.password.equals(r.get("password"))) {
            return StubServer.fail("账号或密码错误");
        }
        return StubServer.entity(user(account));
    }

    /** The account as the app's BeUser reads it (never the password). */
    static Map<String, Object> user(Store.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account.userId);
        user.put("userId", account.userId);
        user.put("userName", account.userName);
        user.put("nickName", account.nickName);
        user.put("avator", account.avator);
        user.put("telphone", account.telphone);
        user.put("shopId", account.shopId);
        user.put("companyId", account.companyId);
        user.put("companyName", account.companyName);
        user.put("accountRole", account.accountRole);
        return user;
    }

    private Object resetPassword(StubServer.Request r) {
        Store.Account account = store.findAccount(r.get("user"));
        if (account == null) return StubServer.fail("账号不存在");
        if (!store.checkSmsCode(r.get("user"), SMS_RESET, r.get("code"))) return StubServer.fail("验证码错误");
        if (r.get("password").isEmpty()) return StubServer.fail("请输入新密码");
        account.password = r.get("password");
        return StubServer.ok();
    }

    private Object changePassword(StubServer.Request r) {
        Store.Account account = store.accounts.get(r.get("userId"));
        if (account == null) return StubServer.fail("账号不存在");
        if (!account.password.equals(r.get("oldPassword"))) return StubServer.fail("原密码错误");
        if (r.get("password").isEmpty()) return StubServer.fail("请输入新密码");
        account.password = r.get("password");
        return StubServer.ok();
    }

    private Object saveInfo(StubServer.Request r) {
        Store.Account account = store.accounts.get(r.get("updateUserId"));
        if (account == null) return StubServer.fail("账号不存在");
        String picture = r.get("avatorId");
        if (!picture.isEmpty() && !store.pictures.containsKey(picture)) return StubServer.fail("图片不存在");
        if (!picture.isEmpty()) account.avator = ShopApi.picUrl(picture);
        account.nickName = r.get("nickName");
        return StubServer.ok();
    }
}
