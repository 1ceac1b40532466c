package com.galbevex.swy.entity;

import java.util.List;

/**
 *  搜索筛选结果
 */

public class FilterResult {
    public List<String> resultList;//结果字符串结果
    /**
     * Prices are held as strings; any field left unset stays null.
     */
    public String maxPrice;//最大价格
    public String minPrice;//最小价格
}
