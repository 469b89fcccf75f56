/*
 * Groups four callback interfaces, each with a constant equal to its method name; card and red
 * packet changes share the outer Type enum, while the user and group increment callbacks take no
 * argument.
 */
package com.dalrinor.workspace.card.model.interfaces;

public interface CardNotify {

    enum Type {ADD, EDIT, DELETE}

    interface WCCardChange {

        String sWCCardChange = "onWCCardChange";

        void onWCCardChange(Type type);
    }

    interface WCUserChange {

        String sWCUserChange = "onWCUserChange";

        void onWCUserChange();
    }

    interface RedPacketChange {

        String sRedPacketChange = "onRedPacketChange";

        void onRedPacketChange(Type type);
    }

    interface WCGroupIncrementListener {

        String sWCGroupIncrementUpdate = "onWCGroupIncrementUpdate";

        void onWCGroupIncrementUpdate();
    }

}
