#!/bin/bash
# Stops the node and postgres processes whose PIDs start.sh recorded in run/; exits 0.
cd "$(dirname "$0")"
stop() { # name signal
  local f=run/$1.pid p; [ -f $f ] || return 0; p=$(cat $f)
  if [ "$(ps -o comm= -p $p)" = $1 ]; then
    kill -$2 $p; for i in $(seq 50); do kill -0 $p 2>/dev/null || break; sleep 0.2; done
    kill -9 $p 2>/dev/null
  fi
  rm -f $f
}
stop node TERM; stop postgres INT; exit 0
