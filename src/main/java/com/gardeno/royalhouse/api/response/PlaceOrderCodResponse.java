package com.gardeno.royalhouse.api.response;

/**
 * Reply to a cash-on-delivery order.
 */
public class PlaceOrderCodResponse extends StatusResponse {
}
