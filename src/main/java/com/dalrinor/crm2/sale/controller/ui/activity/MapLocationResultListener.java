/*
 * Takes the place picked on the location screen and copies it into a new address model. It then
 * asks the list activity to save that model as the customer's address, keyed by the customer id
 * captured at construction.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.form.model.FormAddressFieldModel;
import com.dalrinor.im2.controller.activity.LocationActivity;
import com.dalrinor.im2.model.bean.PioResult;

class MapLocationResultListener implements LocationActivity.OnGetMapLocationResultListener {
    final CustomerListItemClickListener owner;
    final BaseCustomerModel customer;

    MapLocationResultListener(CustomerListItemClickListener owner, BaseCustomerModel customer) {
        this.owner = owner;
        this.customer = customer;
    }

    @Override
    public void onGetResult(PioResult result) {
        // A null result leaves the customer untouched.
        if (result != null) {
            FormAddressFieldModel addressModel = new FormAddressFieldModel();
            // getLocation is read without a null check, so the result must carry a location.
            addressModel.latitude = result.getLocation().getLat();
            addressModel.longitude = result.getLocation().getLng();
            addressModel.building = result.getName();
            // Without detail, only the coordinates and the building name are set, and the region
            // fields stay unset.
            if (result.getDetail() != null) {
                addressModel.province = result.getDetail().province;
                addressModel.city = result.getDetail().city;
                addressModel.district = result.getDetail().district;
                addressModel.street_name = result.getDetail().street;
                addressModel.street_number = result.getDetail().streetNumber;
            }

            owner.activity.addCustomerAddress(addressModel, customer.id);
        }
    }
}
