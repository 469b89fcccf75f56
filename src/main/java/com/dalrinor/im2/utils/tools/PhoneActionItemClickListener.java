package com.dalrinor.im2.utils.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * Actions for a tapped phone number in chat text: 0 dials it, 1 adds it to the contacts. The
 * dialog closes after either item.
 */
class PhoneActionItemClickListener implements OnOperItemClickL {

    final String phone;
    final Context context;
    final com.flyco.dialog.widget.NormalListDialog dialog;

    PhoneActionItemClickListener(String phone, Context context, com.flyco.dialog.widget.NormalListDialog dialog) {
        this.phone = phone;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0: {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                context.startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType("vnd.android.cursor.dir/raw_contact");
                intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
                context.startActivity(intent);
                break;
            }
            default:
                break;
        }
        dialog.dismiss();
    }
}
