/*
 * Runs as a delayed task after the auth-code dialog's web view reports a query, and turns
 * owner.authCodeResult into a registration request. The result is split on "|" into a join flag
 * and a URL-encoded query; the query is decoded and its "acode" value is taken as the auth code.
 * Work starts only when the join flag is "1". Trigger871RegisterPatronTask runs when patron
 * sign-in is enabled and the app system supports sign-in authentication; otherwise RegisterMember
 * runs with empty personal fields.
 */
package com.common.activities;

import com.product.util.Constant;
import com.velverio.patron.CommApp;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

class AuthCodeDismissRegisterRunnable implements Runnable {

  final AuthCodeDismissWebViewClient client;

  AuthCodeDismissRegisterRunnable(AuthCodeDismissWebViewClient client) {
    this.client = client;
  }

  @Override
  public void run() {
    final String queryString;
    if (client.owner.authCodeResult.length() > 0) {
      // Without a limit, split drops trailing empty parts, so "1|" and "1" both give one element
      // and compare_qs falls back to "". For example, "1|acode%3D42" gives joinstr "1" and
      // compare_qs "acode%3D42".
      String Elems[] = client.owner.authCodeResult.split("\\|");
      String joinstr = Elems[0];
      String compare_qs = Elems.length > 1 ? Elems[1] : "";
      try {
        if (compare_qs.length() > 0)
          queryString = URLDecoder.decode(compare_qs, "UTF-8");
        else
          queryString = "";
      } catch (UnsupportedEncodingException ex) {
        throw new RuntimeException(ex.getCause());
      }
      String patronType = client.memberFlag.equals("1") ? "MEMBER" : "GUEST";
      String compare_auth_code = "";
      if (queryString != null && queryString.length() > 0) {
        // The decoded text is prefixed with "?" before parsing, so "acode%3D42" decodes to
        // "acode=42" and is passed as "?acode=42".
        HashMap<String, Object> qd = CommApp.parseQueryString("?" + queryString);
        if (qd != null && qd.size() > 0) {
          Object acode = qd.get("acode");
          if (acode != null)
            compare_auth_code = acode.toString();
        }
      }

      if (joinstr.equals("1")) {
        if (CommApp.isPatronSignInEnabled() && Constant.isAppSupportSignInAuthentications(client.owner.AppObj.getAppSystemId())) {
          HashMap<String, String> keyMap = new HashMap<>();
          String dlMemberID = CommApp.getValueFromPref("dlMemberID");
          String dlSmly = CommApp.getValueFromPref("dlUniqueIDMember");
          if (dlMemberID.length() > 0)
            keyMap.put("memberID", dlMemberID);
          if (dlSmly.length() > 0)
            keyMap.put("smartLinkID", dlSmly);

          if (compare_auth_code.length() > 0)
            keyMap.put("authCode", compare_auth_code);

          if (patronType.length() > 0)
            keyMap.put("patronType", patronType);

          // This put runs after the dlUniqueIDMember one, so a non-empty client.uniqueId replaces
          // that preference value under the smartLinkID key.
          if (client.uniqueId.length() > 0)
            keyMap.put("smartLinkID", client.uniqueId);

          client.owner.new Trigger871RegisterPatronTask(keyMap, "PR", "", client.uniqueId, compare_auth_code, "").execute();
        } else {
          String name = "";
          String contactNo = "";
          String emailAddr = "";
          String year = "";
          String dob = "";
          String uniqueId = client.uniqueId;
          String strQuery = compare_qs + "&uniqueid=" + uniqueId;

          client.owner.new RegisterMember(name, contactNo, emailAddr, year, dob, uniqueId, strQuery).execute();
        }
      }
    }
  }
}
