#!/usr/bin/env bash
# parse-test-server.sh start|stop|status
# The stand-in backend: stubs/parse-server/ (package.json, package-lock.json, index.js, cloud/).
#  start: npm ci when node_modules is missing or older than package-lock.json, then node index.js in
#         the background (pid in parse-server/server.pid, output in parse-server/server.log), then
#         waits for GET /parse/health; idempotent (a healthy server is left alone)
#  stop:  ends the pid of server.pid (SIGTERM, then SIGKILL after 10 s)
# env: PARSE_PORT (1337), PARSE_DATABASE_URI (postgres://parse:parse@127.0.0.1:5432/parse), PARSE_START_TIMEOUT (60)
set -euo pipefail
source "$(dirname "$0")/service.sh"
NAME=parse-server
DIR="$(cd "$(dirname "$0")/../stubs/parse-server" && pwd)"
PORT=${PARSE_PORT:-1337}
HEALTH="http://127.0.0.1:$PORT/parse/health"
PIDFILE="$DIR/server.pid"
LOG="$DIR/server.log"
healthy() { curl -sf -m 2 "$HEALTH" >/dev/null 2>&1; }

case "${1:-}" in
start)
  if healthy; then echo "parse-server already up at $HEALTH"; exit 0; fi
  command -v node >/dev/null || { echo "node missing" >&2; exit 1; }
  if [ ! -d "$DIR/node_modules" ] || [ "$DIR/package-lock.json" -nt "$DIR/node_modules/.package-lock.json" ]; then
    t0=$(ms)
    (cd "$DIR" && npm ci --no-audit --no-fund --loglevel=error)
    echo "npm ci: $(( $(ms) - t0 )) ms"
  fi
  PARSE_PORT=$PORT launch "${PARSE_START_TIMEOUT:-60}" node index.js
  ;;
stop) stop ;;
status) status ;;
*) echo "usage: $0 start|stop|status" >&2; exit 2 ;;
esac
