/*
 * Declares loading the province list and loading cities for a given id.
 */
package com.dalrinor.crm.presenter;

public interface CityPresenter {
    void loadProvince();
    void loadCity(int cityId);
}
