<script>
function rxParams(q) { var o = {}; var a = String(q || '').split('&'); for (var i = 0; i < a.length; i++) { var kv = a[i].split('='); if (kv[0]) { o[decodeURIComponent(kv[0])] = decodeURIComponent((kv[1] || '').replace(/\+/g, ' ')); } } return o; }
function Validate_Member(q) { var p = rxParams(q); if (!p.memberid) { return '0|Please enter your membership number.'; } if (!p.dob) { return '0|Please enter your date of birth.'; } if (!p.postalcode) { return '0|Please enter your postcode.'; } return '1|' + encodeURIComponent(q); }
function Connect_Member(q) { var p = rxParams(q); if (!p.firstname || !p.lastname) { return '0|Please enter your first and last name.'; } if (!p.emailid && !p.phoneno) { return '0|Please enter your email address or mobile number.'; } return '1|' + encodeURIComponent(q); }
function verifyPin(q) { var p = rxParams(q); if (!/^[0-9]{4}$/.test(p.pin || '')) { return '0|Please enter your 4-digit PIN.'; } return '1|' + q; }
function Validate_Pin(q) { return verifyPin(q); }
function SetValue(id, value, flag) { var e = document.getElementById(id); if (e) { e.value = value; } return '1'; }
function Prefill_Form(b64) { var v; try { v = JSON.parse(atob(b64)); } catch (e) { return '0'; } var ids = {memberid: 'memberid', firstname: 'firstname', lastname: 'lastname', dob: 'dob', gender: 'gender', postalcode: 'postalcode', mobileno: 'phoneno', emailid: 'emailid'}; for (var k in ids) { if (v[k]) { SetValue(ids[k], v[k], '1'); } } return '1'; }
function TandC_layout(v) { var e = document.getElementById('tandc'); if (e) { e.style.display = (v == '1') ? 'block' : 'none'; } return '1'; }
</script>
