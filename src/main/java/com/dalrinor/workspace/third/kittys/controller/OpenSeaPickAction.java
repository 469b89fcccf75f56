/*
 * Maps the title picked in the open-sea sheet back to its rule by list position, then asks the
 * activity to check data status with -1L and that rule's id.
 */
package com.dalrinor.workspace.third.kittys.controller;

import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;

import java.util.List;

import rx.functions.Action1;

class OpenSeaPickAction implements Action1<String> {

    final OpenSeaListListener owner;
    final List<String> names;
    final List<DBRuleOpenSea> seas;

    OpenSeaPickAction(OpenSeaListListener owner, List<String> names, List<DBRuleOpenSea> seas) {

        this.owner = owner;
        this.names = names;
        this.seas = seas;

    }

    @Override
    public void call(String s) {
        // indexOf returns the first match, so duplicate titles resolve to the first rule. An
        // unknown title gives -1 and nothing is done.
        Integer index = names.indexOf(s);
        if (index >= 0) {
            DBRuleOpenSea sea = seas.get(index);
            Long openSeaId = sea.getId();

            owner.activity.checkDataStatus(-1L, openSeaId);
        }
    }
}
