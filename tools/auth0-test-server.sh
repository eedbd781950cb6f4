#!/usr/bin/env bash
# auth0-test-server.sh start|stop|status
# The sign-in stand-in: stubs/auth0/server.js, https on 127.0.0.1:8443 (https://localhost:8443).
#  start: makes a self-signed certificate for localhost (openssl) and a Java trust store holding it
#         (keytool; surefire's argLine names it), then node server.js in the background (pid in
#         auth0/run/server.pid, output in auth0/run/server.log), then waits for its keys;
#         idempotent (a healthy server is left alone)
#  stop:  ends the pid of server.pid (SIGTERM, then SIGKILL after 10 s)
# env: AUTH0_PORT (8443), AUTH0_START_TIMEOUT (30); the server's own in stubs/auth0/server.js
set -euo pipefail
source "$(dirname "$0")/service.sh"
NAME="auth0 stand-in"
DIR="$(cd "$(dirname "$0")/../stubs/auth0" && pwd)"
RUN="$DIR/run"
PORT=${AUTH0_PORT:-8443}
HEALTH="https://localhost:$PORT/.well-known/jwks.json"
PIDFILE="$RUN/server.pid"
LOG="$RUN/server.log"
healthy() { [ -f "$RUN/cert.pem" ] && curl -sf -m 2 --cacert "$RUN/cert.pem" "$HEALTH" >/dev/null 2>&1; }

case "${1:-}" in
start)
  if healthy; then echo "auth0 stand-in already up at $HEALTH"; exit 0; fi
  command -v node >/dev/null || { echo "node missing" >&2; exit 1; }
  mkdir -p "$RUN"
  rm -f "$RUN/key.pem" "$RUN/cert.pem" "$RUN/truststore.p12"
  openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj /CN=localhost \
    -addext "subjectAltName=DNS:localhost,IP:127.0.0.1" -keyout "$RUN/key.pem" -out "$RUN/cert.pem" 2>/dev/null
  keytool -importcert -noprompt -alias localhost -file "$RUN/cert.pem" -keystore "$RUN/truststore.p12" \
    -storetype PKCS12 -storepass obob-test >/dev/null 2>&1 || { echo "keytool failed" >&2; exit 1; }
  AUTH0_PORT=$PORT launch "${AUTH0_START_TIMEOUT:-30}" node server.js
  ;;
stop) stop ;;
status) status ;;
*) echo "usage: $0 start|stop|status" >&2; exit 2 ;;
esac
