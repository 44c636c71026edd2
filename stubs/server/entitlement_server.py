#!/usr/bin/env python3
"""Stand-in for the entitlement and distribution servers, which cannot be had here.

Serves, on this machine only (default 127.0.0.1:8642, the app's settings.json endpoints):
  GET  /direct/SignInWithCredentials?emailAddress=..&password=..   (version 1)
  POST /direct/SignInWithCredentials   body <credentials><emailAddress/><password/></credentials>  (version 2)
  GET  /direct/entitlements?authToken=..   the account's entitlements and the public ones
  POST /distribution/SignIn            body as version 2
Accounts and entitlements come from accounts.json beside this file; a sign-in is checked against
it and gets a new token.
"""
import json
import os
import secrets
import sys
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse
from xml.sax.saxutils import quoteattr, escape

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "accounts.json")
TOKENS = {}


def load_data():
    with open(DATA, encoding="utf-8") as data:
        return json.load(data)


def sign_in(email, password):
    """Returns (result code, error code, token) for the credentials."""
    account = next((a for a in load_data()["accounts"] if a["emailAddress"] == email), None)
    if account is None:
        return 401, "UnknownUser", None
    if account["password"] != password:
        return 401, "InvalidPassword", None
    token = secrets.token_hex(16)
    TOKENS[token] = email
    return 200, None, token


def result_xml(code, error, token):
    error_attribute = "" if error is None else " errorCode=%s" % quoteattr(error)
    token_element = "" if token is None else "<authToken>%s</authToken>" % escape(token)
    return '<result httpResponseCode="%d"%s>%s</result>' % (code, error_attribute, token_element)


def entitlements_xml(token):
    data = load_data()
    granted = list(data["public"])
    email = TOKENS.get(token)
    if email is not None:
        granted += next(a for a in data["accounts"] if a["emailAddress"] == email)["entitlements"]
    items = "".join("<entitlement %s/>" % " ".join("%s=%s" % (k, quoteattr(v)) for k, v in e.items())
                    for e in granted)
    return '<result httpResponseCode="200"><entitlements>%s</entitlements></result>' % items


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        payload = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/xml")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def credentials_from_body(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", "0")))
        root = ET.fromstring(body)
        return root.findtext("emailAddress", ""), root.findtext("password", "")

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if url.path == "/direct/SignInWithCredentials":
            if "emailAddress" not in query or "password" not in query:
                return self.answer(400, result_xml(400, "MissingCredentials", None))
            return self.answer(200, result_xml(*sign_in(query["emailAddress"], query["password"])))
        if url.path == "/direct/entitlements":
            token = query.get("authToken")
            if token is not None and token not in TOKENS:
                return self.answer(401, result_xml(401, "InvalidToken", None))
            return self.answer(200, entitlements_xml(token))
        self.answer(404, result_xml(404, "NotFound", None))

    def do_POST(self):
        path = urlparse(self.path).path
        if path not in ("/direct/SignInWithCredentials", "/distribution/SignIn"):
            return self.answer(404, result_xml(404, "NotFound", None))
        try:
            email, password = self.credentials_from_body()
        except ET.ParseError:
            return self.answer(400, result_xml(400, "MalformedCredentials", None))
        self.answer(200, result_xml(*sign_in(email, password)))

    def log_message(self, format, *args):
        sys.stderr.write("stand-in: " + format % args + "\n")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8642
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("entitlement stand-in on 127.0.0.1:%d" % server.server_address[1], flush=True)
    server.serve_forever()
