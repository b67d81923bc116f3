/*
 * Receives privilege results and privacy-page requests from GamePrivilegeManager.
 */
package app.ads.vivo;

public interface PrivilegeCallback {

    void onPrivilegeResult(boolean result);

    void onPrivacyRequested();
  }
