/*
 * Response type with no fields, so a reply mapped to it keeps no data.
 */
package com.gardeno.royalhouse.api;

public class RegistrationResponse {

}
