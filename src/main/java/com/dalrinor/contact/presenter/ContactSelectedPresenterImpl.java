package com.dalrinor.contact.presenter;

/**
 * Implements ContactSelectedPresenter, keeping the ContactSelectedPresenter passed to its
 * constructor in a private field.
 */
public class ContactSelectedPresenterImpl implements ContactSelectedPresenter {

    private ContactSelectedPresenter contactSelectedPresenter;

    public ContactSelectedPresenterImpl(ContactSelectedPresenter contactSelectedPresenter){
        this.contactSelectedPresenter = contactSelectedPresenter;
    }

    @Override
    public void onInitSelected() {

    }

}
