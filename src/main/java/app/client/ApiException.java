/*
 * Checked exception for a non-2xx reply; statusCode holds the HTTP status.
 */
package app.client;

public final class ApiException extends Exception {
  public final int statusCode;

  public ApiException(String message, int statusCode) {
    super(message);
    this.statusCode = statusCode;
  }
}
