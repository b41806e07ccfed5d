#!/bin/bash
# Throwaway PostgreSQL 15 cluster (127.0.0.1:5439) + parse-server on http://localhost:1337/parse.
set -euo pipefail
cd "$(dirname "$0")"
B=/usr/lib/postgresql/15/bin D=/tmp/flappy-pg P=5439 R=$PWD/run
[ -x $B/initdb ] || { apt-get update && apt-get install -y postgresql; }
[ -d node_modules ] || npm ci
bash stop.sh
! curl -s localhost:1337 >/dev/null || { echo "port 1337 busy" >&2; exit 1; }
rm -rf $D; mkdir -p $D $R; chown postgres: $D; chmod 700 $D
pg() { (cd $D && runuser -u postgres -- "$@"); }
pg $B/initdb -D $D/data -U postgres --auth-local=trust --auth-host=scram-sha-256 >/dev/null
pg $B/pg_ctl -D $D/data -l $D/log -w -o "-c listen_addresses=127.0.0.1 -p $P -k $D" start >/dev/null ||
  { tail $D/log >&2; exit 1; }
head -1 $D/data/postmaster.pid > $R/postgres.pid
pg $B/psql -h $D -p $P -qc "CREATE USER flappy PASSWORD 'flappy'" -c "CREATE DATABASE flappy OWNER flappy"
DATABASE_URI=postgres://flappy:flappy@127.0.0.1:$P/flappy nohup node index.js >$R/parse.log 2>&1 </dev/null &
echo $! > $R/node.pid
for i in $(seq 90); do
  curl -sf localhost:1337/parse/health | grep -q ok && { echo "parse-server up: http://localhost:1337/parse"; exit 0; }
  kill -0 $! 2>/dev/null || break; sleep 1
done
tail -20 $R/parse.log >&2; bash stop.sh; exit 1
