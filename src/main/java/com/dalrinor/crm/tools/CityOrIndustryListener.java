/*
 * Reports a selected city with an int id, or an industry with a string id.
 */
package com.dalrinor.crm.tools;

/**
 * 城市或行业选择监听
 */
public interface CityOrIndustryListener {
    void onSelectedCity(String cityName, int id);
    void onSelectedIndustry(String industryName, String industryId);
}
