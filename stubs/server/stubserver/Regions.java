package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small region table (province → city → district) for the registration pickers: each row is
 * id, parent id, name; "0" is the root.
 */
class Regions {
    private static final String[][] ROWS = {
            {"11", "0", "北京市"}, {"1101", "11", "北京市"}, {"110101", "1101", "东城区"}, {"110105", "1101", "朝阳区"},
            {"31", "0", "上海市"}, {"3101", "31", "上海市"}, {"310101", "3101", "黄浦区"}, {"310115", "3101", "浦东新区"},
            {"44", "0", "广东省"}, {"4401", "44", "广州市"}, {"440103", "4401", "荔湾区"}, {"440106", "4401", "天河区"},
            {"4403", "44", "深圳市"}, {"440303", "4403", "罗湖区"}, {"440305", "4403", "南山区"},
            {"33", "0", "浙江省"}, {"3301", "33", "杭州市"}, {"330102", "3301", "上城区"}, {"330106", "3301", "西湖区"},
    };

    static List<Map<String, String>> children(String parentId) {
        String parent = parentId == null || parentId.isEmpty() ? "0" : parentId;
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] row : ROWS) {
            if (row[1].equals(parent)) {
                Map<String, String> city = new LinkedHashMap<>();
                city.put("id", row[0]);
                city.put("keyName", row[2]);
                list.add(city);
            }
        }
        return list;
    }
}
