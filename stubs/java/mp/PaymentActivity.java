// Stand-in for the Fortumo in-app payment SDK (mp.PaymentActivity).
// Fortumo is not served on Maven Central for this build. No payment can be completed here:
// makePayment keeps the request and answers that it was not paid.
package mp;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class PaymentActivity extends Activity {

    private static PaymentRequest lastRequest;

    protected void makePayment(PaymentRequest request) {
        lastRequest = request;
        Log.i("PaymentActivity", "payment not completed: " + request.getProductName());
        Toast.makeText(this, "Payment not completed", Toast.LENGTH_SHORT).show();
    }

    public static PaymentRequest getLastRequest() {
        return lastRequest;
    }

    // Nothing here ever completes a payment, so no request is ever paid.
    public static boolean isPaid(PaymentRequest request) {
        return false;
    }
}
