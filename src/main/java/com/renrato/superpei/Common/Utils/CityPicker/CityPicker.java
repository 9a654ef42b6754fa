/*
 * Lets the user pick a province and then one of its cities, using two side-by-side NumberPickers
 * fed by the fixed DATA table. The constructor splits out the province names once, and each change
 * on the province wheel rebuilds the city wheel through setCities. getCity_string reads both
 * wheels' current values to build the answer.
 */
package com.renrato.superpei.Common.Utils.CityPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * 省市选择控件: 左边选省, 右边选该省的城市; getCity_string() 返回 "省-市"
 */
public class CityPicker extends LinearLayout {

    /**
     * Each entry needs exactly one ':' and at least one city, since the code takes part 0 as the
     * province and part 1 as a comma-separated city list.
     */
    private static final String[] DATA = {
            "北京:北京", "天津:天津", "上海:上海", "重庆:重庆",
            "河北:石家庄,唐山,秦皇岛,邯郸,保定", "山西:太原,大同,长治", "内蒙古:呼和浩特,包头,赤峰",
            "辽宁:沈阳,大连,鞍山,锦州", "吉林:长春,吉林,四平", "黑龙江:哈尔滨,齐齐哈尔,大庆",
            "江苏:南京,苏州,无锡,常州,南通,扬州,徐州", "浙江:杭州,宁波,温州,绍兴,嘉兴,金华",
            "安徽:合肥,芜湖,蚌埠,安庆", "福建:福州,厦门,泉州,漳州", "江西:南昌,九江,赣州",
            "山东:济南,青岛,烟台,潍坊,淄博,临沂", "河南:郑州,洛阳,开封,南阳,新乡",
            "湖北:武汉,宜昌,襄阳,荆州", "湖南:长沙,株洲,湘潭,衡阳,岳阳",
            "广东:广州,深圳,珠海,佛山,东莞,汕头,中山", "广西:南宁,柳州,桂林,北海", "海南:海口,三亚",
            "四川:成都,绵阳,德阳,宜宾,南充", "贵州:贵阳,遵义", "云南:昆明,大理,丽江,曲靖",
            "西藏:拉萨", "陕西:西安,宝鸡,咸阳,延安", "甘肃:兰州,天水", "青海:西宁",
            "宁夏:银川", "新疆:乌鲁木齐,克拉玛依", "香港:香港", "澳门:澳门", "台湾:台北,高雄,台中"
    };

    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    /**
     * Province names in DATA order, so a province wheel value is also an index into DATA.
     */
    private final String[] provinces = new String[DATA.length];

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < DATA.length; i++) {
            provinces[i] = DATA[i].split(":")[0];
        }
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        // Keeps the pickers' inner text fields from taking focus, so values change by scrolling
        // rather than typing.
        provincePicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        cityPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(provinces.length - 1);
        provincePicker.setDisplayedValues(provinces);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setCities(newVal);
            }
        });
        // Fills the city wheel for the first province before any province change has happened.
        setCities(0);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(provincePicker, params);
        // Both wheels get width 0 and weight 1, which splits the row evenly; the second wheel gets
        // its own copy of the params.
        addView(cityPicker, new LayoutParams(params));
    }

    private void setCities(int province) {
        String[] cities = DATA[province].split(":")[1].split(",");
        // 先清掉旧的显示值, 否则新的最大值可能超出旧数组
        cityPicker.setDisplayedValues(null);
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(cities.length - 1);
        cityPicker.setDisplayedValues(cities);
        // Each newly chosen province starts at its first city instead of keeping the previous
        // wheel position.
        cityPicker.setValue(0);
    }

    public String getCity_string() {
        String city = cityPicker.getDisplayedValues()[cityPicker.getValue()];
        String province = provinces[provincePicker.getValue()];
        // A province whose only city has the same name yields just that name: "北京" with "北京" gives
        // "北京", while "江苏" with "苏州" gives "江苏-苏州".
        return province.equals(city) ? city : province + "-" + city;
    }
}
