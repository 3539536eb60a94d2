/*
 * Holds the college names in display order and, through a lazily built singleton, one map that
 * translates both ways between each name and its three-digit code. getInstanse must be called
 * before COLLEGES or getCode are used, because the map is only filled on that first call. The
 * array order differs from the code order (index 4 is 信息科学与技术学院, code 206), so an index in
 * colleges is not a code. The codes also jump from 212 to 217.
 */
package com.dk.android;

import java.util.HashMap;
import java.util.Map;

public class CC {

	public static final String[] colleges ={				
				"纺织学院",
				"服装·艺术设计学院",
				"旭日工商管理学院",
				"机械工程学院",
				"信息科学与技术学院",
				"计算机科学与技术学院",
				"化学化工与生物工程学院",
				"环境科学与工程学院",
				"材料科学与工程学院",				
				"人文学院",
				"外语学院",
				"理学院",
				"国际文化交流学院",
				"莱佛士国际设计学院"				
			};
    private static CC mapping = null;
    public static Map<String, String> COLLEGES = null;

    private CC() {

    }

    public static CC getInstanse() {
        if (mapping == null) {
            mapping = new CC();

            // Names and codes share one map, so getCode("201") returns a name while getCode with a
            // name returns its code. The two key sets cannot collide because no name is numeric.
            COLLEGES = new HashMap<String, String>();
            COLLEGES.put("纺织学院", "201");
            COLLEGES.put("服装·艺术设计学院", "202");
            COLLEGES.put("旭日工商管理学院", "203");
            COLLEGES.put("机械工程学院", "204");
            COLLEGES.put("计算机科学与技术学院", "205");
            COLLEGES.put("信息科学与技术学院", "206");
            COLLEGES.put("化学化工与生物工程学院", "207");
            COLLEGES.put("材料科学与工程学院", "208");
            COLLEGES.put("外语学院", "209");
            COLLEGES.put("环境科学与工程学院", "210");
            COLLEGES.put("理学院", "211");
            COLLEGES.put("人文学院", "212");
            COLLEGES.put("国际文化交流学院", "217");
            COLLEGES.put("莱佛士国际设计学院", "218");

            COLLEGES.put("201", "纺织学院");
            COLLEGES.put("202", "服装·艺术设计学院");
            COLLEGES.put("203", "旭日工商管理学院");
            COLLEGES.put("204", "机械工程学院");
            COLLEGES.put("205", "计算机科学与技术学院");
            COLLEGES.put("206", "信息科学与技术学院");
            COLLEGES.put("207", "化学化工与生物工程学院");
            COLLEGES.put("208", "材料科学与工程学院");
            COLLEGES.put("209", "外语学院");
            COLLEGES.put("210", "环境科学与工程学院");
            COLLEGES.put("211", "理学院");
            COLLEGES.put("212", "人文学院");
            COLLEGES.put("217", "国际文化交流学院");
            COLLEGES.put("218", "莱佛士国际设计学院");
        }
        return mapping;
    }

    public String getCode(String name) {
        return COLLEGES.get(name);
    }

}
