package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods, categories, brands, prices, voice tags, the standard library and find-goods (J20-J27).
 * A shop's goods and categories live in Store.goods / Store.categories, its voice tags in
 * Store.goodsSounds; the platform's categories, brands and standard library are the same for every shop.
 */
class GoodsApi {
    static final int PAGE_SIZE = 20;
    /** The category every shop has: goods without another category are in it; it can't be renamed or deleted. */
    static final String DEFAULT_CAT = "0";
    /** Platform categories: id, parent id, name (three levels) */
    private static final String[][] PLATFORM_CATS = {{"p1", "", "生鲜"}, {"p11", "p1", "蔬菜"},
            {"p111", "p11", "叶菜类"}, {"p112", "p11", "根茎类"}, {"p12", "p1", "水果"}, {"p121", "p12", "仁果类"},
            {"p122", "p12", "浆果类"}, {"p2", "", "粮油"}, {"p21", "p2", "米面"}, {"p211", "p21", "大米"},
            {"p212", "p21", "面粉"}, {"p22", "p2", "食用油"}, {"p221", "p22", "植物油"}};
    private static final String[][] BRANDS = {{"b1", "金龙鱼"}, {"b2", "福临门"}, {"b3", "鲁花"}, {"b4", "五得利"}};
    /** Standard libraries and library categories: id, name */
    private static final String[][] STANDARDS = {{"st1", "生鲜标准库"}, {"st2", "粮油标准库"}};
    private static final String[][] LIBRARY_CATS = {{"lc1", "蔬菜"}, {"lc2", "水果"}, {"lc3", "米面"}, {"lc4", "食用油"}};
    /** Standard goods: id, library, library category, name, unit, spec, price, barcode */
    private static final String[][] LIBRARY = {
            {"L1", "st1", "lc1", "大白菜", "斤", "", "1.50", ""}, {"L2", "st1", "lc1", "菠菜", "斤", "", "3.00", ""},
            {"L3", "st1", "lc1", "土豆", "斤", "", "1.80", ""}, {"L4", "st1", "lc1", "胡萝卜", "斤", "", "2.00", ""},
            {"L5", "st1", "lc2", "红富士苹果", "斤", "", "5.50", ""}, {"L6", "st1", "lc2", "香蕉", "斤", "", "3.50", ""},
            {"L7", "st2", "lc3", "东北大米", "袋", "10kg", "58.00", "6901234500011"},
            {"L8", "st2", "lc3", "高筋面粉", "袋", "5kg", "26.00", "6901234500028"},
            {"L9", "st2", "lc4", "花生油", "桶", "5L", "89.00", "6901234500035"},
            {"L10", "st2", "lc4", "大豆油", "桶", "5L", "65.00", "6901234500042"}};
    private static Transliterator pinyin;
    private final Store store;

    GoodsApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("v1/goods/admin/search.json", this::search);
        routes.put("v1/goods/admin/editInfo.json", this::editInfo);
        routes.put("v1/goods/admin/saveGoods.json", this::saveGoods);
        routes.put("v1/goods/admin/deleteGoodsByGoodsId.json", this::deleteGoods);
        routes.put("v1/goods/admin/updatePrice.json", this::updatePrice);
        routes.put("v1/goods/admin/updateShopGoodsSearchCode.json", this::resetSearchCodes);
        routes.put("v1/goods/admin/getCommonGoodsByShopId.json", this::library);
        routes.put("v1/goods/admin/saveCommonGoodsToShopGoods.json", this::importLibrary);
        routes.put("v1/goods/admin/batchChangeGoodsCat.json", this::moveGoods);
        routes.put("v1/goodsCategory/shoplist.json", this::categories);
        routes.put("v1/goodsCategory/createShopGoodsCategory.json", this::saveCategory);
        routes.put("v1/goodsCategory/deleteGoodsCategoryByIds.json", this::deleteCategories);
        routes.put("v1/goodsCategory/batchUpdateOrderNum.json", this::sortCategories);
        routes.put("v2/goodsCategory/firstList.json", r -> StubServer.list(platformCats("", false)));
        routes.put("v2/goodsCategory/list.json", r -> StubServer.list(platformCats(r.get("parentId"), true)));
        routes.put("v1/goodsBrand/list.json", this::brands);
        routes.put("v1/goodsSounds/getShopGoodsSoundsList.json", this::sounds);
        routes.put("v1/goodsSounds/saveBatchGoodsSounds.json", this::saveSounds);
        routes.put("v1/goodsSounds/deleteGoodsSounds.json", this::deleteSound);
        // the security password (J19) may be answered by its own group; without one set, none is asked
    }

    /** One page (pageNum from 1) of list in the list envelope, isLastPage 1 on the last one. */
    static Map<String, Object> page(StubServer.Request r, List<?> all) {
        return StubServer.page(all, r.get("pageNum"), PAGE_SIZE);
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static boolean isPrice(String value) {
        try {
            return Double.parseDouble(value) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Upper-case initials of a name's pinyin (大白菜 → DBC): the goods' query code. */
    static synchronized String initials(String name) {
        if (pinyin == null) pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            String letters = pinyin.transliterate(name.substring(i, i + 1)).trim();
            if (!letters.isEmpty() && Character.isLetterOrDigit(letters.charAt(0))) {
                out.append(Character.toUpperCase(letters.charAt(0)));
            }
        }
        return out.toString();
    }

    private Map<String, Object> goods(String id) {
        for (Map<String, Object> goods : store.goods) {
            if (id.equals(str(goods.get("id")))) return goods;
        }
        return null;
    }

    private Map<String, Object> category(String shopId, String id) {
        for (Map<String, Object> category : store.categories) {
            if (shopId.equals(category.get("shopId")) && id.equals(str(category.get("id")))) return category;
        }
        return null;
    }

    /** The shop's categories by orderNum, the default one made on first use. */
    private List<Map<String, Object>> shopCategories(String shopId) {
        if (category(shopId, DEFAULT_CAT) == null) {
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("id", DEFAULT_CAT);
            category.put("name", "默认分类");
            category.put("shopId", shopId);
            category.put("orderNum", -1);
            store.categories.add(category);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> category : store.categories) {
            if (shopId.equals(category.get("shopId"))) list.add(category);
        }
        list.sort((a, b) -> Double.compare(order(a), order(b)));
        return list;
    }

    private static double order(Map<String, Object> category) {
        return str(category.get("orderNum")).isEmpty() ? 0 : Double.parseDouble(str(category.get("orderNum")));
    }

    private static List<String> ids(Object catIds) {
        return str(catIds).isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(str(catIds).split(",")));
    }

    /** The goods as the app reads it: with its category names and an album. */
    private Map<String, Object> view(Map<String, Object> goods) {
        Map<String, Object> out = new LinkedHashMap<>(goods);
        List<String> names = new ArrayList<>();
        for (String id : ids(goods.get("catIds"))) {
            Map<String, Object> category = category(str(goods.get("shopId")), id);
            if (category != null) names.add(str(category.get("name")));
        }
        out.put("category", String.join(",", names));
        out.put("catNames", String.join(",", names));
        for (String level : new String[]{"cat1", "cat2", "cat3"}) {
            for (String[] row : PLATFORM_CATS) if (row[0].equals(goods.get(level + "Id"))) out.put(level + "Name", row[2]);
        }
        for (String[] row : BRANDS) if (row[0].equals(goods.get("brandId"))) out.put("brandName", row[1]);
        out.putIfAbsent("album", new ArrayList<>());
        out.putIfAbsent("spec", "");
        return out;
    }

    // ---- goods ----

    private Object search(StubServer.Request r) {
        String shopId = r.get("shopId");
        if (!store.shops.containsKey(shopId)) return StubServer.fail("店铺不存在");
        String name = r.get("goodsName").trim().toUpperCase();
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> goods : store.goods) {
                if (!shopId.equals(goods.get("shopId"))) continue;
                if (!r.get("catIds").isEmpty() && !ids(goods.get("catIds")).contains(r.get("catIds"))) continue;
                if (!r.get("saleFlag").isEmpty() && !r.get("saleFlag").equals(str(goods.get("saleFlag")))) continue;
                if (!r.get("goodsType").isEmpty() && !r.get("goodsType").equals(str(goods.get("goodsType")))) continue;
                if (!r.get("goodsNumber").isEmpty() && !r.get("goodsNumber").equals(str(goods.get("goodsNumber")))) continue;
                if (!name.isEmpty() && !str(goods.get("goodsName")).toUpperCase().contains(name)
                        && !str(goods.get("firstLetter")).toUpperCase().startsWith(name)) continue;
                list.add(view(goods));
            }
        }
        Map<String, Object> result = page(r, list);
        result.put("shopGoodsCount", String.valueOf(list.size()));
        return result;
    }

    private Object editInfo(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> goods = goods(r.get("goodsId"));
            return goods == null ? StubServer.fail("商品不存在") : StubServer.entity(view(goods));
        }
    }

    /** Adds (no goodsId) or edits a goods item from the posted BeGoods JSON; answers it as entity. */
    private Object saveGoods(StubServer.Request r) {
        String shopId = r.get("shopId");
        String name = r.get("goodsName").trim();
        if (r.json == null || !store.shops.containsKey(shopId)) return StubServer.fail("店铺不存在");
        if (name.isEmpty()) return StubServer.fail("请输入商品名称");
        if (!isPrice(r.get("shopPrice"))) return StubServer.fail("请输入正确的售价");
        for (String price : new String[]{"vipPrice", "purchasePrice", "depositAmount"}) {
            if (!r.get(price).isEmpty() && !isPrice(r.get(price))) return StubServer.fail("价格格式不正确");
        }
        synchronized (store) {
            String id = r.get("goodsId");
            Map<String, Object> goods = id.isEmpty() ? null : goods(id);
            if (!id.isEmpty() && (goods == null || !shopId.equals(goods.get("shopId")))) return StubServer.fail("商品不存在");
            for (Map<String, Object> other : store.goods) {
                if (other != goods && shopId.equals(other.get("shopId")) && name.equals(other.get("goodsName"))) {
                    return StubServer.fail("商品“" + name + "”已存在");
                }
            }
            for (String catId : ids(r.get("catIds"))) {
                if (category(shopId, catId) == null && !DEFAULT_CAT.equals(catId)) return StubServer.fail("分类不存在");
            }
            if (goods == null) {
                goods = new LinkedHashMap<>();
                id = store.newId();
                goods.put("id", id);
                goods.put("stock", "0");
                goods.put("sales", "0");
                goods.put("saleFlag", "0");
                goods.put("goodsType", "0");
                goods.put("addTime", String.valueOf(System.currentTimeMillis()));
                store.goods.add(goods);
            }
            for (Map.Entry<String, JsonElement> field : r.json.entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive()) {
                    goods.put(field.getKey(), value.getAsString());
                } else if (value.isJsonArray()) {
                    List<?> items = StubServer.GSON.fromJson(value, List.class);
                    // a picture taken off the album is posted with picId "-1"
                    items.removeIf(item -> item instanceof Map && "-1".equals(((Map<?, ?>) item).get("picId")));
                    goods.put(field.getKey(), items);
                }
            }
            goods.put("id", id);
            goods.put("goodsId", id);
            goods.put("goodsName", name);
            if (ids(goods.get("catIds")).isEmpty()) goods.put("catIds", DEFAULT_CAT);
            if (str(goods.get("firstLetter")).isEmpty()) goods.put("firstLetter", initials(name));
            Map<String, Object> result = StubServer.entity(view(goods));
            result.put("msg", "保存成功");
            return result;
        }
    }

    private Object deleteGoods(StubServer.Request r) {
        synchronized (store) {
            Map<String, Object> goods = goods(r.get("id"));
            if (goods == null) return StubServer.fail("商品不存在");
            store.goods.remove(goods);
            store.goodsSounds.removeIf(sound -> goods.get("id").equals(sound.get("goodsId")));
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", "删除成功");
        return result;
    }

    /** Bulk price change: goods [{goodsId, oldPrice, newPrice}]; all or nothing. */
    private Object updatePrice(StubServer.Request r) {
        String shopId = r.get("shopId");
        if (!store.shops.containsKey(shopId)) return StubServer.fail("店铺不存在");
        if (r.json == null || !r.json.has("goods") || r.json.getAsJsonArray("goods").size() == 0) {
            return StubServer.fail("没有要改价商品");
        }
        synchronized (store) {
            List<Object[]> changes = new ArrayList<>();
            for (JsonElement element : r.json.getAsJsonArray("goods")) {
                JsonObject change = element.getAsJsonObject();
                Map<String, Object> goods = goods(change.has("goodsId") ? change.get("goodsId").getAsString() : "");
                if (goods == null || !shopId.equals(goods.get("shopId"))) return StubServer.fail("商品不存在");
                String price = change.has("newPrice") ? change.get("newPrice").getAsString() : "";
                if (!isPrice(price)) return StubServer.fail(goods.get("goodsName") + "的价格不正确");
                changes.add(new Object[]{goods, price});
            }
            for (Object[] change : changes) ((Map<String, Object>) change[0]).put("shopPrice", change[1]);
            Map<String, Object> result = StubServer.ok();
            result.put("msg", "改价成功，共" + changes.size() + "件商品");
            return result;
        }
    }

    /** Makes every goods item's query code (firstLetter) again from its name. */
    private Object resetSearchCodes(StubServer.Request r) {
        String shopId = r.get("shopId");
        if (!store.shops.containsKey(shopId)) return StubServer.fail("店铺不存在");
        int count = 0;
        synchronized (store) {
            for (Map<String, Object> goods : store.goods) {
                if (!shopId.equals(goods.get("shopId"))) continue;
                goods.put("firstLetter", initials(str(goods.get("goodsName"))));
                count++;
            }
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", "查询码已重置，共" + count + "件商品");
        return result;
    }

    private static List<Map<String, Object>> idNames(String[][] rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] row : rows) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", row[0]);
            item.put("name", row[1]);
            list.add(item);
        }
        return list;
    }

    /** The standard library (BeSelectGoods) without what the shop already imported, filtered and paged. */
    private Object library(StubServer.Request r) {
        String shopId = r.get("shopId");
        if (!store.shops.containsKey(shopId)) return StubServer.fail("店铺不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (String[] row : LIBRARY) {
                if (!r.get("stardardId").isEmpty() && !r.get("stardardId").equals(row[1])) continue;
                if (!r.get("catIds").isEmpty() && !r.get("catIds").equals(row[2])) continue;
                if (!row[3].contains(r.get("goodsName").trim()) || imported(shopId, row[0])) continue;
                Map<String, Object> goods = new LinkedHashMap<>();
                goods.put("id", row[0]);
                goods.put("goodsId", row[0]);
                goods.put("goodsName", row[3]);
                goods.put("spec", row[5]);
                goods.put("shopPrice", row[6]);
                goods.put("goodsNumber", row[7]);
                list.add(goods);
            }
        }
        Map<String, Object> result = page(r, list);
        result.put("goodsStandards", idNames(STANDARDS));
        result.put("goodsCategories", idNames(LIBRARY_CATS));
        return result;
    }

    private boolean imported(String shopId, String libraryId) {
        for (Map<String, Object> goods : store.goods) {
            if (shopId.equals(goods.get("shopId")) && libraryId.equals(goods.get("commonId"))) return true;
        }
        return false;
    }

    /** Copies the chosen standard goods into the shop's default category. */
    private Object importLibrary(StubServer.Request r) {
        String shopId = r.get("shopId");
        if (!store.shops.containsKey(shopId)) return StubServer.fail("店铺不存在");
        if (r.get("ids").isEmpty()) return StubServer.fail("请选择商品");
        List<String[]> rows = new ArrayList<>();
        for (String id : r.get("ids").split(",")) {
            String[] found = null;
            for (String[] row : LIBRARY) if (row[0].equals(id)) found = row;
            if (found == null) return StubServer.fail("标准商品不存在");
            rows.add(found);
        }
        synchronized (store) {
            for (String[] row : rows) {
                if (imported(shopId, row[0])) continue;
                Map<String, Object> goods = new LinkedHashMap<>();
                String id = store.newId();
                goods.put("id", id);
                goods.put("goodsId", id);
                goods.put("shopId", shopId);
                goods.put("commonId", row[0]);
                goods.put("goodsName", row[3]);
                goods.put("unit", row[4]);
                goods.put("spec", row[5]);
                goods.put("shopPrice", row[6]);
                goods.put("goodsNumber", row[7]);
                goods.put("firstLetter", initials(row[3]));
                goods.put("catIds", DEFAULT_CAT);
                goods.put("stock", "0");
                goods.put("sales", "0");
                goods.put("saleFlag", "1");
                goods.put("goodsType", "0");
                goods.put("addTime", String.valueOf(System.currentTimeMillis()));
                store.goods.add(goods);
            }
        }
        return StubServer.ok();
    }

    /** Moves goods (goodsIds) into one category (catId). */
    private Object moveGoods(StubServer.Request r) {
        String shopId = r.get("shopId");
        synchronized (store) {
            if (category(shopId, r.get("catId")) == null) return StubServer.fail("分类不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : r.get("goodsIds").split(",")) {
                Map<String, Object> goods = goods(id);
                if (goods == null || !shopId.equals(goods.get("shopId"))) return StubServer.fail("商品不存在");
                list.add(goods);
            }
            for (Map<String, Object> goods : list) goods.put("catIds", r.get("catId"));
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", "商品已移入分类");
        return result;
    }

    // ---- categories ----

    private Object categories(StubServer.Request r) {
        if (!store.shops.containsKey(r.get("shopId"))) return StubServer.fail("店铺不存在");
        synchronized (store) {
            return StubServer.list(shopCategories(r.get("shopId")));
        }
    }

    /** Creates a category, or renames one (goodsCategoryId). */
    private Object saveCategory(StubServer.Request r) {
        String shopId = r.get("shopId");
        String name = r.get("name").trim();
        if (!store.shops.containsKey(shopId)) return StubServer.fail("店铺不存在");
        if (name.isEmpty()) return StubServer.fail("请输入分类名称");
        synchronized (store) {
            List<Map<String, Object>> list = shopCategories(shopId);
            String id = r.get("goodsCategoryId");
            Map<String, Object> category = id.isEmpty() ? null : category(shopId, id);
            if (DEFAULT_CAT.equals(id)) return StubServer.fail("默认分类无法编辑");
            if (!id.isEmpty() && category == null) return StubServer.fail("分类不存在");
            for (Map<String, Object> other : list) {
                if (other != category && name.equals(other.get("name"))) return StubServer.fail("分类“" + name + "”已存在");
            }
            if (category == null) {
                category = new LinkedHashMap<>();
                category.put("id", store.newId());
                category.put("shopId", shopId);
                category.put("orderNum", list.size());
                store.categories.add(category);
            }
            category.put("name", name);
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", r.get("goodsCategoryId").isEmpty() ? "分类已添加" : "分类已修改");
        return result;
    }

    /** Deletes categories (ids); their goods go back to the default category. */
    private Object deleteCategories(StubServer.Request r) {
        String shopId = r.get("shopId");
        List<String> ids = ids(r.get("ids"));
        if (ids.isEmpty()) return StubServer.fail("请选择分类");
        if (ids.contains(DEFAULT_CAT)) return StubServer.fail("默认分类无法删除");
        synchronized (store) {
            for (String id : ids) if (category(shopId, id) == null) return StubServer.fail("分类不存在");
            for (String id : ids) store.categories.remove(category(shopId, id));
            for (Map<String, Object> goods : store.goods) {
                if (!shopId.equals(goods.get("shopId"))) continue;
                List<String> catIds = ids(goods.get("catIds"));
                if (!catIds.removeAll(ids)) continue;
                goods.put("catIds", catIds.isEmpty() ? DEFAULT_CAT : String.join(",", catIds));
            }
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", "分类已删除");
        return result;
    }

    /** Puts the shop's categories in the order of catIds. */
    private Object sortCategories(StubServer.Request r) {
        String shopId = r.get("shopId");
        List<String> ids = ids(r.get("catIds"));
        synchronized (store) {
            shopCategories(shopId);
            for (String id : ids) if (category(shopId, id) == null) return StubServer.fail("分类不存在");
            for (int i = 0; i < ids.size(); i++) category(shopId, ids.get(i)).put("orderNum", i);
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", "排序已保存");
        return result;
    }

    /** Platform categories under parentId (BeFirstClassify), each with its children when withChildren. */
    private static List<Map<String, Object>> platformCats(String parentId, boolean withChildren) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] row : PLATFORM_CATS) {
            if (!row[1].equals(parentId)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", row[0]);
            item.put("name", row[2]);
            if (withChildren) item.put("list", platformCats(row[0], false));
            list.add(item);
        }
        return list;
    }

    private Object brands(StubServer.Request r) {
        return page(r, idNames(BRANDS));
    }

    // ---- voice tags ----

    private Object sounds(StubServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> sound : store.goodsSounds) {
                if (r.get("goodsId").equals(sound.get("goodsId"))) list.add(sound);
            }
        }
        return StubServer.list(list);
    }

    /** Adds the comma-separated names (goodsName) as spoken names of goodsId; a name means one goods in a shop. */
    private Object saveSounds(StubServer.Request r) {
        String shopId = r.get("shopId");
        synchronized (store) {
            Map<String, Object> goods = goods(r.get("goodsId"));
            if (goods == null || !shopId.equals(goods.get("shopId"))) return StubServer.fail("商品不存在");
            List<String> names = new ArrayList<>();
            for (String name : r.get("goodsName").split(",")) if (!name.trim().isEmpty()) names.add(name.trim());
            if (names.isEmpty()) return StubServer.fail("没有新的语音名称");
            for (String name : names) {
                for (Map<String, Object> sound : store.goodsSounds) {
                    if (shopId.equals(sound.get("shopId")) && name.equals(sound.get("goodsSoundsName"))
                            && !goods.get("id").equals(sound.get("goodsId"))) {
                        return StubServer.fail("“" + name + "”已是其他商品的语音名称");
                    }
                }
            }
            for (String name : names) {
                if (store.goodsSounds.stream().anyMatch(s -> goods.get("id").equals(s.get("goodsId"))
                        && name.equals(s.get("goodsSoundsName")))) continue;
                Map<String, Object> sound = new LinkedHashMap<>();
                sound.put("goodsSoundsId", store.newId());
                sound.put("goodsSoundsName", name);
                sound.put("orderNum", "0");
                sound.put("goodsId", goods.get("id"));
                sound.put("shopId", shopId);
                sound.put("addUserId", r.get("addUserId"));
                store.goodsSounds.add(sound);
            }
        }
        Map<String, Object> result = StubServer.ok();
        result.put("msg", "语音名称已保存");
        return result;
    }

    private Object deleteSound(StubServer.Request r) {
        synchronized (store) {
            if (!store.goodsSounds.removeIf(sound -> r.get("goodsSoundsId").equals(sound.get("goodsSoundsId")))) {
                return StubServer.fail("语音名称不存在");
            }
        }
        return StubServer.ok();
    }
}
