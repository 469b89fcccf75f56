/*
 * Binds a list of Customer rows to a reusable item layout and wires two actions on each row.
 * getView reuses recycled rows through a CustomerViewHolder kept in the view tag, then
 * initItemView fills the name, owner and primary-contact text and attaches the click listeners.
 * The phone action loads the customer's stored contacts, builds parallel label and number lists,
 * and shows a chooser dialog that dials the number picked. The edit action loads the stored
 * customer record (and, in CRM mode, its stage) and starts CRMAddSalesRecordActivity with it,
 * passing along the stages list and pipeId given at construction.
 */
package com.dalrinor.crm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.R;
import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.bean.DBCRMStage;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.db.model.DBCRMStageModel;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crm.view.activity.CRMAddSalesRecordActivity;
import com.dalrinor.im2.utils.tools.CharacterParser;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    /**
     * The constructors replace this with the caller's own list without copying it, so the caller's
     * changes show once the adapter is notified.
     */
    private ArrayList<Customer> data = new ArrayList<Customer>();
    /**
     * Overwritten by each CRM-mode edit click just before the intent is built; holds the stage of
     * the last edited customer, or null when its stage row was not found.
     */
    private Stage currentStage;
    private ArrayList<Stage> stages = new ArrayList<>();
    private int pipeId;
    /**
     * Chooses which store the edit action reads and which extras it sends; only the five-argument
     * constructor can set it true.
     */
    private boolean isCRM;

    /**
     * With this constructor, stages stays empty, pipeId stays 0 and isCRM stays false, so edits
     * take the service-customer path.
     */
    public CustomerListAdapter(Context _context, ArrayList<Customer> _data) {
        this.context = _context;
        this.data = _data;
    }

    public CustomerListAdapter(Context _context, ArrayList<Customer> _data, ArrayList<Stage> _stages, int _pipeId) {
        this.context = _context;
        this.data = _data;
        this.stages = _stages;
        this.pipeId = _pipeId;
    }

    public CustomerListAdapter(Context _context, ArrayList<Customer> _data, ArrayList<Stage> _stages, int _pipeId, boolean _isCRM) {
        this.context = _context;
        this.data = _data;
        this.stages = _stages;
        this.pipeId = _pipeId;
        this.isCRM = _isCRM;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are list positions, not customer ids, so they shift whenever the list changes.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Customer customer = data.get(i);
        CustomerViewHolder viewHolder;
        // A null view means there is nothing to recycle: inflate the row and cache its children in
        // a holder stored as the tag. Otherwise the cached holder is reused, which is why
        // initItemView must reset every field.
        if (view == null) {
            viewHolder = new CustomerViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_crm_customer_list, null);
            viewHolder.customerName = (TextView) view.findViewById(R.id.crm_customer_name);
            viewHolder.contactName = (TextView) view.findViewById(R.id.crm_contact_name);
            viewHolder.contactNumber = (TextView) view.findViewById(R.id.crm_contact_number);
            viewHolder.customerOwner = (TextView) view.findViewById(R.id.crm_customer_owner);
            viewHolder.llyTel = (RelativeLayout) view.findViewById(R.id.lly_tel);
            viewHolder.llyEditor = (RelativeLayout) view.findViewById(R.id.lly_edit);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CustomerViewHolder) view.getTag();
        }

        initItemView(viewHolder, customer);

        return view;
    }

    @Override
    public Object[] getSections() {
        // No section array is offered, and section-to-position lookups always report -1.
        return null;
    }

    @Override
    public int getPositionForSection(int position) {
        return -1;
    }

    /**
     * The argument is treated as a character code. The list is scanned from the top for the first
     * customer whose trimmed name's first character, after CharacterParser conversion and
     * upper-casing, equals it. For example, 65 ('A') returns the index of the first name keyed
     * 'A', or -1 if none is keyed 'A'. Blank names are keyed from "#". Each call costs one pass
     * over the list.
     */
    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < getCount(); i++) {
            String strName = data.get(i).getName().trim();
            if (strName.length() > 0) {
                strName = strName.substring(0, 1);
            } else {
                strName = "#";
            }
            String subChar = CharacterParser.getInstance().convert(strName);
            char firstChar = subChar.toUpperCase().charAt(0);
            if (firstChar == position) {
                return i;
            }
        }
        return -1;
    }

    private void initItemView(CustomerViewHolder viewHolder, final Customer customer) {
        viewHolder.customerName.setText(customer.getName());
        viewHolder.customerOwner.setText(customer.getOwnerName());

        // A primary_contact_id of 0 means there is no primary contact, so the placeholder is shown
        // and the number is cleared. Both branches set both fields because the row may be a
        // recycled one.
        if (customer.getPrimary_contact_id() == 0) {
            viewHolder.contactName.setText("暂无主要联系人");
            viewHolder.contactNumber.setText("");
        } else {
            if (!TextUtils.isEmpty(customer.getPrimary_contact_name())) {
                viewHolder.contactName.setText(customer.getPrimary_contact_name());
            } else {
                viewHolder.contactName.setText("暂无主要联系人");
            }

            // Only null blanks the number; an empty string is set as it is.
            if (customer.getPrimary_contact_mobile() != null) {
                viewHolder.contactNumber.setText(customer.getPrimary_contact_mobile());
            } else {
                viewHolder.contactNumber.setText("");
            }
        }

        // Listeners are replaced on every bind, so a recycled row acts on the customer it now
        // shows.
        viewHolder.llyTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callTelephone(customer);
            }
        });
        viewHolder.llyEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCRM) {
                    // The stored customer's stage_id picks the stage sent as CURRENT_STAGE.
                    // currentStage is cleared when no stage row is found.
                    DBCRMCustomer dbcrmCustomer = DBCRMCustomerModel.getInstance().loadByKey(customer.getId());
                    DBCRMStage dbcrmStage = DBCRMStageModel.getInstance().loadByKey(dbcrmCustomer.getStage_id());
                    currentStage = dbcrmStage != null ? dbcrmStage.toStage() : null;
                    // The stored record travels as DATA together with the stages and PIPE_ID given
                    // to the constructor.
                    Intent intent = new Intent(context, CRMAddSalesRecordActivity.class);
                    intent.putExtra("SALES_RECORD_TYPE", 2);
                    intent.putExtra("isCRM", true);
                    intent.putExtra("DATA", dbcrmCustomer);
                    intent.putParcelableArrayListExtra("STAGES", stages);
                    // CURRENT_STAGE is left out rather than sent as null, so the receiver finds no
                    // such extra when the stage is unknown.
                    if (currentStage != null)
                        intent.putExtra("CURRENT_STAGE", currentStage);
                    intent.putExtra("PIPE_ID", pipeId);
                    context.startActivity(intent);
                } else {
                    // Service mode reads the service-customer store instead and sends no stage
                    // extras.
                    DBCRMServiceCustomer dbServiceCustomer = DBCRMServiceCustomerModel.getInstance().loadByKey(customer.getId());
                    Intent intent = new Intent(context, CRMAddSalesRecordActivity.class);
                    intent.putExtra("SALES_RECORD_TYPE", 2);
                    intent.putExtra("isCRM", false);
                    intent.putExtra("DATA", dbServiceCustomer);
                    intent.putExtra("PIPE_ID", pipeId);
                    context.startActivity(intent);
                }


            }
        });
    }

    static class CustomerViewHolder {
        TextView customerName;
        TextView contactName;
        TextView contactNumber;
        TextView customerOwner;
        RelativeLayout llyTel;
        RelativeLayout llyEditor;
    }

    /**
     * Collects every mobile and then every telephone number of each stored contact of the customer
     * and offers them in a dialog. When there are no contacts, or none of them has a number, a
     * short toast is shown instead. mobiles and nameAndMobiles grow in step: a contact with mobile
     * m1 and telephone t1 adds "name: m1" and "name: t1" at indices 0 and 1, and m1 and t1 at the
     * same indices.
     */
    private void callTelephone(Customer customer) {
        List<DBCRMContact> contactList = new ArrayList<>();
        List<String> mobiles = new ArrayList<>();
        List<DBCRMContact> contacts = DBCRMContactModel.getInstance().loadContactsSync(customer.getId());
        // Copying into contactList turns a null result into an empty list.
        if (contacts != null && !contacts.isEmpty())
            contactList.addAll(contacts);
        ArrayList<String> nameAndMobiles = new ArrayList<>();
        if (!contactList.isEmpty()) {
            for (DBCRMContact dbContact : contactList) {
                Contact contact = dbContact.toContact();
                String name = contact.getName();
                if (!contact.getMobile().isEmpty()) {
                    for (String mobile : contact.getMobile()) {
                        mobiles.add(mobile);
                        nameAndMobiles.add(name + ": " + mobile);
                    }
                }
                if (!contact.getTelephone().isEmpty()) {
                    for (String telephone : contact.getTelephone()) {
                        mobiles.add(telephone);
                        nameAndMobiles.add(name + ": " + telephone);
                    }
                }
            }

            if (!nameAndMobiles.isEmpty()) {
                String[] mobileItems = mobiles.toArray(new String[mobiles.size()]);
                String[] nameAndMobileItems = nameAndMobiles.toArray(new String[nameAndMobiles.size()]);

                showPhoneNumberDialog(nameAndMobileItems, mobileItems);

                // Clearing after toArray leaves the arrays already handed to the dialog untouched.
                mobiles.clear();
            } else
                ToastView.toast(context, "无号码", "s");
        } else
            ToastView.toast(context, "无号码", "s");
    }

    private void showPhoneNumberDialog(String[] nameAndMobileItems, final String[] mobileItems) {
        // Dialog items are the labels, and a tap's position indexes mobileItems, so both arrays
        // must keep the same length and order.
        final NormalListDialog dialog = new NormalListDialog(context, nameAndMobileItems);
        dialog.isTitleShow(false)
                .itemPressColor(Color.parseColor("#85D3EF"))
                .itemTextColor(Color.parseColor("#303030"))
                .itemTextSize(15)
                .cornerRadius(2)
                .widthScale(0.75f)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                //当前位置为选定的电话号码
                CrmUtils.jumpToCall(context, mobileItems[position]);
                dialog.dismiss();
            }
        });
    }
}
