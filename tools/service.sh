# service.sh: what the start/stop scripts of the stand-in services (tools/*-test-server.sh) share;
# sourced by them. A script sets NAME, DIR (the service's folder), PIDFILE, LOG and HEALTH, and
# defines healthy().
ms() { echo $(( $(date +%s%N) / 1000000 )); }
running_pid() { [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null && cat "$PIDFILE"; }

# launch TIMEOUT COMMAND...: COMMAND in DIR in the background, then waits up to TIMEOUT s for healthy
launch() {
  local timeout=$1 t0; shift
  t0=$(ms)
  # a simple command after '&' so that $! is the command's own pid (nohup execs it)
  (cd "$DIR"; nohup "$@" < /dev/null > "$LOG" 2>&1 & echo $! > "$PIDFILE")
  for _ in $(seq 1 $((timeout * 10))); do
    healthy && break
    kill -0 "$(cat "$PIDFILE")" 2>/dev/null || { echo "$NAME exited:" >&2; tail -20 "$LOG" >&2; exit 1; }
    sleep 0.1
  done
  healthy || { echo "$NAME not healthy after ${timeout} s:" >&2; tail -20 "$LOG" >&2; exit 1; }
  echo "$NAME up at $HEALTH (pid $(cat "$PIDFILE"), $(( $(ms) - t0 )) ms)"
}

# stop: ends the pid of PIDFILE (SIGTERM, then SIGKILL after 10 s)
stop() {
  local pid t0
  pid=$(running_pid || true)
  if [ -z "$pid" ]; then echo "$NAME not running"; rm -f "$PIDFILE"; return 0; fi
  t0=$(ms); kill "$pid"
  for _ in $(seq 1 100); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
  kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
  rm -f "$PIDFILE"; echo "$NAME stopped (pid $pid, $(( $(ms) - t0 )) ms)"
}

status() {
  if healthy; then echo "up (pid $(running_pid || echo '?'))"; else echo "down"; exit 1; fi
}
