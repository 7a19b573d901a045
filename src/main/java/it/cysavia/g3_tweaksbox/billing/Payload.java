package it.cysavia.g3_tweaksbox.billing;

// A purchase that the billing service reports
final class Payload {
    /**
     * Both fields are null until filled in from the service's report.
     */
    String productId;
    String orderId;
}
