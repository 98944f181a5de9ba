/*
 * Lists saved cards and lets the user pick one card for payment or a wallet top-up. The selection
 * is stored in the static selectedPos, which every new adapter resets to -1. Checking a card
 * stores its position, unchecks PaymentActivity's two static checkboxes and rebinds every row, so
 * only the chosen row stays checked with its action button shown. Pressing that button passes the
 * card and the type string to the selectCard callback. PaymentActivity's static checkboxes must
 * exist before a card is checked.
 */
package com.zaltefen.cojek_u.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.PaymentActivity;
import com.zaltefen.cojek_u.custom.CardViewNew.CreditCardView;
import com.zaltefen.cojek_u.interfaces.selectCard;
import com.zaltefen.cojek_u.model.CardList.Datum;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter {

    /**
     * Static, so every adapter instance shares this value; -1 means no card is selected.
     */
    public static int selectedPos = -1;
    private Context context;
    private ArrayList<Datum> datumArrayList;
    private String type;
    private selectCard selectCard;

    public CardAdapter(Context con, ArrayList<Datum> datumArrayList, String type, selectCard selectCard) {

        context = con;
        this.datumArrayList = datumArrayList;
        this.selectCard = selectCard;
        this.type = type;
        selectedPos = -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder myHolder = (ViewHolder) holder;

        myHolder.creditCardView.setCardNumber(datumArrayList.get(position).getCardNumber());
        // Only the "wallet" type relabels the button; other types keep the text from the layout.
        // Because type is fixed per adapter, every row gets the same label.
        if (type.equalsIgnoreCase("wallet")) {
            myHolder.txt_Payment.setText("ADD TO MONEY");
        }
        if (selectedPos == position) {
            myHolder.chk_creditcard.setChecked(true);
            myHolder.txt_Payment.setVisibility(View.VISIBLE);
        } else {
            myHolder.chk_creditcard.setChecked(false);
            myHolder.txt_Payment.setVisibility(View.GONE);
        }
        myHolder.creditCardView.setExpiry(datumArrayList.get(position).getExpMonth() + datumArrayList.get(position).getExpYear());
        myHolder.creditCardView.setFlipOnClick(false);
        myHolder.creditCardView.setHolder(datumArrayList.get(position).getCard_holder());
        // On a reused holder, the setChecked calls above run while the listener from an earlier
        // bind is still attached. The isPressed check ignores those calls, so only a user touch
        // changes the selection.
        myHolder.chk_creditcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // Checking a box selects that row. Unchecking it only hides the button and
                    // leaves selectedPos unchanged, so a later rebind shows the row as checked
                    // again.
                    if (myHolder.chk_creditcard.isChecked()) {
                        selectedPos = position;
                        PaymentActivity.chk_wallet.setChecked(false);
                        PaymentActivity.chk_creditcard.setChecked(false);
                        // Rebinding all rows unchecks the previously chosen row and hides its
                        // button, because its position no longer equals selectedPos.
                        notifyDataSetChanged();
                        myHolder.txt_Payment.setVisibility(View.VISIBLE);
                    } else
                        myHolder.txt_Payment.setVisibility(View.GONE);
                }
            }
        });
        myHolder.txt_Payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts only while this row's box is checked; otherwise a toast asks the
                // user to select a card.
                if (myHolder.chk_creditcard.isChecked()) {
                    selectCard.selectCard(datumArrayList.get(position), type);
                } else {
                    Toast.makeText(context, "Please select card", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datumArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox chk_creditcard;
        TextView txt_Payment;
        CreditCardView creditCardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            creditCardView = itemView.findViewById(R.id.card);
            chk_creditcard = itemView.findViewById(R.id.chk_creditcard);
            txt_Payment = itemView.findViewById(R.id.txt_Payment);
        }

    }

}
