#!/usr/bin/env bash
# parse-test-server.sh start|stop|status
# The stand-in backend: stubs/parse-server/ (package.json, package-lock.json, index.js, cloud/).
#  start: npm ci when node_modules is missing or older than package-lock.json, then node index.js in
#         the background (pid in parse-server/server.pid, output in parse-server/server.log), then
#         waits for GET /parse/health; idempotent (a healthy server is left alone)
#  stop:  ends the pid of server.pid (SIGTERM, then SIGKILL after 10 s)
# env: PARSE_PORT (1337), PARSE_DATABASE_URI (postgres://parse:parse@127.0.0.1:5432/parse), PARSE_START_TIMEOUT (60)
set -euo pipefail
DIR="$(cd "$(dirname "$0")/../stubs/parse-server" && pwd)"
PORT=${PARSE_PORT:-1337}
HEALTH="http://127.0.0.1:$PORT/parse/health"
PIDFILE="$DIR/server.pid"
ms() { echo $(( $(date +%s%N) / 1000000 )); }
healthy() { curl -sf -m 2 "$HEALTH" >/dev/null 2>&1; }
running_pid() { [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null && cat "$PIDFILE"; }

case "${1:-}" in
start)
  if healthy; then echo "parse-server already up at $HEALTH"; exit 0; fi
  command -v node >/dev/null || { echo "node missing" >&2; exit 1; }
  if [ ! -d "$DIR/node_modules" ] || [ "$DIR/package-lock.json" -nt "$DIR/node_modules/.package-lock.json" ]; then
    t0=$(ms)
    (cd "$DIR" && npm ci --no-audit --no-fund --loglevel=error)
    echo "npm ci: $(( $(ms) - t0 )) ms"
  fi
  t0=$(ms)
  # a simple command after '&' so that $! is node's own pid (nohup execs node)
  (cd "$DIR"; PARSE_PORT=$PORT nohup node index.js < /dev/null > "$DIR/server.log" 2>&1 & echo $! > "$PIDFILE")
  timeout=${PARSE_START_TIMEOUT:-60}
  for _ in $(seq 1 $((timeout * 10))); do
    healthy && break
    kill -0 "$(cat "$PIDFILE")" 2>/dev/null || { echo "parse-server exited:" >&2; tail -20 "$DIR/server.log" >&2; exit 1; }
    sleep 0.1
  done
  healthy || { echo "parse-server not healthy after ${timeout} s:" >&2; tail -20 "$DIR/server.log" >&2; exit 1; }
  echo "parse-server up at $HEALTH (pid $(cat "$PIDFILE"), $(( $(ms) - t0 )) ms)"
  ;;
stop)
  pid=$(running_pid || true)
  if [ -z "$pid" ]; then echo "parse-server not running"; rm -f "$PIDFILE"; exit 0; fi
  t0=$(ms); kill "$pid"
  for _ in $(seq 1 100); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
  kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
  rm -f "$PIDFILE"; echo "parse-server stopped (pid $pid, $(( $(ms) - t0 )) ms)"
  ;;
status)
  if healthy; then echo "up (pid $(running_pid || echo '?'))"; else echo "down"; exit 1; fi
  ;;
*) echo "usage: $0 start|stop|status" >&2; exit 2 ;;
esac
