/*
 * Shows a purchase screen for one song and starts a payment when its first button is tapped.
 * onCreate registers this class as the click listener for four TextViews and reads the song's
 * string array from the launching intent. onClick builds a PaymentRequest from that array and
 * passes it to makePayment, which the PaymentActivity base provides. The song array has to be in
 * place before any tap, because both the header and the request read its title slot.
 */
package com.cyrenia.bollywood_beauties;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import mp.PaymentActivity;
import mp.PaymentRequest;

public class InAppPayment extends PaymentActivity implements View.OnClickListener {

    ImageView image;
    TextView radio0, radio1, radio2 , radio3;
    String[] sngData;
    long noOfdays;
    Context context;
    String regIMEI;
    TextView validity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
        // while the purchase screen is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.inapp);

        validity = (TextView) findViewById(R.id.txt_header);
        radio0 = (TextView) findViewById(R.id.inApPayButton);
        radio1 = (TextView) findViewById(R.id.inApPayButton2);
        radio2 = (TextView) findViewById(R.id.inApPayButton3);
        radio3 = (TextView) findViewById(R.id.inApPayButton4);

        radio0.setOnClickListener(this);
        radio1.setOnClickListener(this);
        radio2.setOnClickListener(this);
        radio3.setOnClickListener(this);

        // The launcher must supply a "songData" string array. Without it sngData stays null, and
        // the header's title lookup below throws.
        if(getIntent() != null)
        {
            sngData = getIntent().getStringArrayExtra("songData");
        }

        image = (ImageView) findViewById(R.id.InAppImageView1);

        validity.setText("Purchase song::" + sngData[Constants.SONG_TITILE]);
        context = getApplicationContext();
    }

    @Override
    public void onClick(View view) {
        PaymentRequest.PaymentRequestBuilder builder = new PaymentRequest.PaymentRequestBuilder();

        // Only the first button has a case. Taps on the other three fall to default and start no
        // payment, although a builder is still created for them.
        switch (view.getId()) {

            case R.id.inApPayButton:
                radio0.setSelected(true);
                builder.setService(Constants.fortumoserviceId, Constants.fortumoinAppSecret);
                builder.setDisplayString("SingleApp");
                // The product name is the song title, read from the same array slot that the
                // header shows.
                builder.setProductName(sngData[Constants.SONG_TITILE]);
                builder.setType(0);
                builder.setIcon(R.mipmap.ic_payment_android);
                PaymentRequest pr = builder.build();
                makePayment(pr);
                break;

            default:
                break;
        }

    }
}
