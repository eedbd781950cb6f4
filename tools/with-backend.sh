#!/usr/bin/env bash
# with-backend.sh COMMAND...: runs COMMAND with the app's stand-in backend up on this machine:
# PostgreSQL 15 + PostGIS on 127.0.0.1:5432 (tools/pg-setup.sh: installs it when missing, as root;
# the database made anew and empty)
# stubs/parse-server on 127.0.0.1:1337 (tools/parse-test-server.sh: npm ci when needed) and the
# sign-in stand-in stubs/auth0 on https://localhost:8443 (tools/auth0-test-server.sh).
# All are stopped again on exit; a Postgres cluster or server that was already running is left up.
set -euo pipefail
cd "$(dirname "$0")/.."
pg_was_up=0
if command -v pg_lsclusters >/dev/null \
   && pg_lsclusters -h | awk '$1=="15" && $2=="main" && $4=="online"' | grep -q .; then pg_was_up=1; fi
server_was_up=0
if bash tools/parse-test-server.sh status >/dev/null 2>&1; then server_was_up=1; fi
auth0_was_up=0
if bash tools/auth0-test-server.sh status >/dev/null 2>&1; then auth0_was_up=1; fi
cleanup() {
  if [ "$auth0_was_up" = 0 ]; then bash tools/auth0-test-server.sh stop || true; fi
  if [ "$server_was_up" = 0 ]; then bash tools/parse-test-server.sh stop || true; fi
  if [ "$pg_was_up" = 0 ] && command -v pg_ctlcluster >/dev/null; then pg_ctlcluster 15 main stop || true; fi
}
trap cleanup EXIT
# the run's database starts empty, as on a new machine (a server already up keeps its own)
if [ "$server_was_up" = 0 ]; then export PG_FRESH=1; fi
bash tools/pg-setup.sh
bash tools/parse-test-server.sh start
bash tools/auth0-test-server.sh start
"$@"
