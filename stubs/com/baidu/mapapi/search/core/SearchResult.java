// Stand-in for Baidu SearchResult: error state of an answer
package com.baidu.mapapi.search.core;

public class SearchResult {
	public ERRORNO error = ERRORNO.NO_ERROR;

	public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }
}
