// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which no registry serves.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    public String mCity;
    public String mKeyword;

    public SuggestionSearchOption city(String city) {
        this.mCity = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }
}
