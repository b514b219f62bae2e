package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in server's data, in memory: accounts, shops and their granted modules, SMS codes.
 */
public class Store {
    /** Every module code the app knows (contants.ModuleRegistry): a shop registered in the app gets them all. */
    public static final List<String> ALL_MODULES = Arrays.asList("default", "store", "goods", "purchase", "inventory",
            "inventoryAudit", "storageLocation", "inventoryIn", "transfer", "all", "driver", "customerOrder",
            "finance", "statement", "salesStat", "batch", "settings", "platform", "safety", "barcode",
            "sortingPrint", "purchasePrint", "purchaseTask", "deliveryOrder", "pickup", "pickupAudit");

    public static class Account {
        public String userId;
        public String userName;
        public String password;
        public String nickName;
        public String avator;
        public String telphone;
        public String shopId;
        public String companyId;
        public String companyName;
        /** "1" shop owner, "3" admin */
        public String accountRole;
    }

    public static class Shop {
        public String id;
        public String name;
        public String address;
        public String contactPerson;
        public String contactPhone;
        public String provinceId;
        public String cityId;
        public String countyId;
        public List<String> modules = new ArrayList<>(ALL_MODULES);
        /** the security password (安全码, 6 digits, null until set) and the operations that ask for it: AuthFlags bits as the screens check them: 1 stock reset, 10 repayment, 100 price change */
        public String safePassword;
        public int shopAuth;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Orders as the app reads them (BeOrderList fields), each with its shopId, orderStatus and addTime (millis). */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** Frequent customers (常客) as BeFriend fields, each with its shopId. */
    public final List<Map<String, Object>> frequents = new ArrayList<>();
    /** The shops' goods as the app reads them (BeGoods fields: id/goodsId, goodsName, shopPrice, stock, unit, catIds, ...), each with its shopId. */
    public final List<Map<String, Object>> goods = new ArrayList<>();
    /** Goods categories (BeSelectCategory fields), each with its shopId. */
    public final List<Map<String, Object>> categories = new ArrayList<>();
    /** Suppliers (SupplierBean fields), each with its shopId. */
    public final List<Map<String, Object>> suppliers = new ArrayList<>();
    /** Follow applications from the platform's users (BeFocus fields: id, userId, nickName, headPic, addTime, flag "2" waiting / "1" agreed), each with its shopId. */
    public final List<Map<String, Object>> attentionApplies = new ArrayList<>();
    /** Purchase tasks given to a buyer in the back office (BeBuyerHistory fields: id, addTime; purchaseId = the buyer's userId; goodsList: BeBuyerGoods fields with id, purchaseStatus "0"/"1"), each with its shopId. */
    public final List<Map<String, Object>> purchaseOrders = new ArrayList<>();
    /** Stock slips (StockApi: id, shopId, inOutFlag "1" in / "0" out, addTime, lines: goodsId, goodsName, stock, purchasePrice, purchaseTypeFlag "0" supplier / "1" buyer, supplierId, purchaseId). */
    public final List<Map<String, Object>> stockSlips = new ArrayList<>();
    /** Spoken names of goods used by voice ordering (BeGoodsTag fields: goodsSoundsId, goodsSoundsName, orderNum), each with its goodsId and shopId. */
    public final List<Map<String, Object>> goodsSounds = new ArrayList<>();
    /** Warehouse rooms set up in the back office (BeStorageRoom fields; storageRoomLocList: locations {id, name, storageRoomLocList}, nested), each with its shopId. */
    public final List<Map<String, Object>> storageRooms = new ArrayList<>();
    /** Academy courses (CourseBean fields: id, name, teacherName, videoUrl, picUrl, clickNum, ...), each with categoryId and categoryName. */
    public final List<Map<String, Object>> courses = new ArrayList<>();
    public final Map<String, Shop> shops = new LinkedHashMap<>();
    /** Uploaded pictures (v1/upload/uploadPic.json) by id, served at ShopApi.picUrl(id). */
    public final Map<String, byte[]> pictures = new HashMap<>();
    /** phone + "/" + type → the last code sent */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** the version the server offers and its package: the app updates when it is newer than its own */
    volatile int versionCode = 1;
    volatile byte[] updatePackage;
    public String servicePhone = "400-000-0000";
    private final Random random = new Random();
    private int nextId = 1;

    /** Offers a newer version only together with its package (stub/version). */
    public synchronized void publishVersion(int versionCode, byte[] apk) {
        updatePackage = apk;
        this.versionCode = versionCode;
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public synchronized Account findAccount(String userName) {
        for (Account account : accounts.values()) {
            if (account.userName.equals(userName)) return account;
        }
        return null;
    }

    public synchronized Account addAccount(String userName, String password, String role, Shop shop) {
        Account account = new Account();
        account.userId = newId();
        account.userName = userName;
        account.telphone = userName;
        account.password = password;
        account.nickName = shop == null ? userName : shop.contactPerson;
        account.accountRole = role;
        account.shopId = shop == null ? "" : shop.id;
        account.companyId = account.shopId;
        account.companyName = shop == null ? "" : shop.name;
        accounts.put(account.userId, account);
        return account;
    }

    /** An admin account (role "3") with its own shop holding the admin modules. */
    public synchronized Account addAdmin(String userName, String password) {
        Shop shop = new Shop();
        shop.id = newId();
        shop.name = "管理";
        shop.contactPerson = userName;
        shop.modules = new ArrayList<>(Arrays.asList("default", "finance", "deliveryOrder"));
        shops.put(shop.id, shop);
        return addAccount(userName, password, "3", shop);
    }

    /** Makes, keeps and returns a new 6-digit code: an SMS can't be sent, so the caller prints it. */
    public synchronized String newSmsCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + type, code);
        return code;
    }

    /** True when code is the last one sent to phone for type; a code is used once. */
    public synchronized boolean checkSmsCode(String phone, String type, String code) {
        String key = phone + "/" + type;
        if (code != null && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }
}
