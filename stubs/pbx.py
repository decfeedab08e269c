#!/usr/bin/env python3
"""Stand-in for the PBX (a telephone switch, a device these machines lack).

Usage: pbx.py DATAFILE PORT. Serves DATAFILE ("<path> key=value ..." lines), read anew for each request,
on 127.0.0.1:PORT: "GET <path>" is answered with every object at or below path, anything else with
"ERR <text>", each answer ending in an empty line.
"""
import socketserver
import sys


class Handler(socketserver.StreamRequestHandler):
    def handle(self):
        for request in self.rfile:
            words = request.decode().split()
            if len(words) == 2 and words[0] == "GET":
                with open(sys.argv[1]) as data:
                    rows = [row.strip() for row in data if row.strip() and not row.startswith("#")]
                path = words[1]
                answer = [row for row in rows if row.split()[0] == path or row.startswith(path + ".")]
            else:
                answer = ["ERR unknown request: " + request.decode().strip()]
            self.wfile.write("".join(row + "\n" for row in answer + [""]).encode())


class Server(socketserver.ThreadingTCPServer):
    daemon_threads = True
    allow_reuse_address = True


if __name__ == "__main__":
    Server(("127.0.0.1", int(sys.argv[2])), Handler).serve_forever()
