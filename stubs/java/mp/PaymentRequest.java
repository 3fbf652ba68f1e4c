// Stand-in for the Fortumo in-app payment SDK (mp.PaymentRequest and its builder).
// Fortumo is not served on Maven Central for this build.
package mp;

/**
 * Keeps the service, display string, product name, type and icon set through the builder's chained
 * setters; build copies them in, and only the product name can be read back.
 */
public class PaymentRequest {

    private final String serviceId;
    private final String inAppSecret;
    private final String displayString;
    private final String productName;
    private final int type;
    private final int icon;

    private PaymentRequest(PaymentRequestBuilder b) {
        serviceId = b.serviceId;
        inAppSecret = b.inAppSecret;
        displayString = b.displayString;
        productName = b.productName;
        type = b.type;
        icon = b.icon;
    }

    public String getProductName() {
        return productName;
    }

    public static class PaymentRequestBuilder {

        private String serviceId, inAppSecret, displayString, productName;
        private int type, icon;

        public PaymentRequestBuilder setService(String serviceId, String inAppSecret) {
            this.serviceId = serviceId;
            this.inAppSecret = inAppSecret;
            return this;
        }

        public PaymentRequestBuilder setDisplayString(String displayString) {
            this.displayString = displayString;
            return this;
        }

        public PaymentRequestBuilder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public PaymentRequestBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public PaymentRequestBuilder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public PaymentRequest build() {
            return new PaymentRequest(this);
        }
    }
}
