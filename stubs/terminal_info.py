#!/usr/bin/env python3
"""Stand-in for the terminal-info HTTP service behind getterminalinfourl (DeviceController.info).
POST {"TerminalNos": did, "realTimeDataFlag": 1} answers a JSON array of the records in
terminal-info.json (beside this file) whose TerminalNo matches. Usage: terminal_info.py [port]"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "terminal-info.json")


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)) or 0)
        try:
            did = json.loads(body or b"{}").get("TerminalNos")
        except ValueError:
            did = None
        with open(DATA, encoding="utf-8") as f:
            records = [r for r in json.load(f) if r.get("TerminalNo") == did]
        out = json.dumps(records, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8091), Handler).serve_forever()
