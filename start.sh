#!/usr/bin/env bash
# Starts the server stand-in on 127.0.0.1, then MainActivity under Robolectric (the host) against
# it, prints what the first screen shows, and stops both.
set -e
cd "$(dirname "$0")"
port=${PORT:-9000}
java stubs/server/fansserver/FansServer.java "$port" &
server=$!
trap 'kill $server' EXIT
for i in $(seq 100); do (echo > /dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dbigfans.host=http://127.0.0.1:$port/FastFans1/
