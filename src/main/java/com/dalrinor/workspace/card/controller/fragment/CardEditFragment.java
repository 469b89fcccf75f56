/*
 * Form screen for editing a card that adds card-specific field classes for four field identifiers
 * on top of the common form fields. On view creation it requests the card style list, handing this
 * fragment to CardStyleListCallback; cardStyles is package-private. updateChildStyles copies the
 * children of one style into childStyles, which getChildStyles returns as the same list object, so
 * holders of it see later updates.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.workspace.card.form.field.FormCardBackgroundField;
import com.dalrinor.workspace.card.form.field.FormCardProductField;
import com.dalrinor.workspace.card.form.field.FormCardTagField;
import com.dalrinor.workspace.card.form.field.FormCardThemeField;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.http.request.CardStyleRequestModel;
import com.dalrinor.workspace.card.model.http.response.CardStyleResponse;

import java.util.ArrayList;
import java.util.List;

public class CardEditFragment extends CommonFormTypeFragment {

    List<CardStyleResponse> cardStyles;
    private List<CardStyleResponse.ChildrenBean> childStyles = new ArrayList<>();

    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        addFieldClassForIdentifier(FormCardBackgroundField.class, "card_backgroud");
        addFieldClassForIdentifier(FormCardProductField.class, "card_product");
        addFieldClassForIdentifier(FormCardTagField.class, "card_tag");
        addFieldClassForIdentifier(FormCardThemeField.class, "card_theme");
    }

    public List<CardStyleResponse.ChildrenBean> getChildStyles() {
        return childStyles;
    }

    public List<CardStyleResponse> getCardStyles() {
        return cardStyles;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The request is started before the form view is built and its answer arrives later, so
        // cardStyles can still be null when updateChildStyles is called.
        loadCardStyles();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void loadCardStyles() {
        CardStyleRequestModel cardStyleRequestModel = new CardStyleRequestModel();
        CardManager.getInstance().getDataManager().getCardStyle(cardStyleRequestModel, new CardStyleListCallback(this));
    }

    public void updateChildStyles(int type) {
        // Before the styles arrive nothing changes, not even a clear of the old children.
        if (cardStyles == null) return;

        // Finds the first style whose id equals type and copies its children; if none matches, the
        // list stays empty. Example: for type 3 and style ids 1, 3, 5 it takes the children of the
        // second style and stops.
        childStyles.clear();

        for (int i = 0; i < cardStyles.size(); i++) {
            CardStyleResponse styleResponse = cardStyles.get(i);
            if (styleResponse.getId() == type) {
                childStyles.addAll(styleResponse.getChildren());
                return;
            }
        }
    }
}
