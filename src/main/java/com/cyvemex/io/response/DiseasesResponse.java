/*
 * Declares an empty response class with no fields or methods.
 */
package com.cyvemex.io.response;

public class DiseasesResponse {
}
