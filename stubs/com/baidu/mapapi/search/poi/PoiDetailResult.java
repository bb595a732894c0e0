// Stand-in for Baidu PoiDetailResult (never produced)
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Unlike the Baidu class, this stub has no detail getters.
 */
public class PoiDetailResult extends SearchResult {
}
