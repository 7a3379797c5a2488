#!/usr/bin/env bash
# Starts the program: the stand-in game server on this machine, then the app under Robolectric from
# the manifest's launcher activity, printing each screen and its texts and saving screenshots in
# target/screens. Optional steps, separated by ';' (README "Start"): tap:ID_OR_TEXT, tap:ID@ROW,
# touch:ID@X,Y, swipe:ID@X1,Y1,X2,Y2, item:ROW, type:ID=TEXT, type:ID@ROW=TEXT, set:ID_OR_CLASS=VALUE,
# tab:N, building:ID, back, wait, wait:SECONDS.
#   ./run.sh "type:username=anna;type:password=secret;tap:login_button"
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8642}
mkdir -p target/obb target/screens
# RESPONSES=DIR lays a folder of answers (e.g. one of ../shared/answers) over the stand-in's own.
responses=stubs/gameserver/responses
if [ -n "${RESPONSES:-}" ]; then
  rm -rf target/responses && mkdir -p target/responses
  cp stubs/gameserver/responses/*.json target/responses/
  cp "$RESPONSES"/*.json target/responses/
  responses=target/responses
fi
python3 stubs/gameserver/make_obb.py target/obb --responses "$responses" >/dev/null
obb=$(ls "$PWD"/target/obb/*.obb | head -n 1)
# FIREBASE_DB=FILE names the JSON tree the realtime database stand-in answers from (default its own).
firebase_db=$(realpath "${FIREBASE_DB:-stubs/gameserver/firebase.json}")
java stubs/gameserver/GameServer.java "$port" "$responses" > target/gameserver.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
mvn -q -B install -DskipTests
mvn -B -pl app surefire:test -Dtest=AppWalk -Dsurefire.failIfNoSpecifiedTests=false \
  -Dwalk.steps="${1:-}" -Dwalk.obb="$obb" -Dwalk.screens="$PWD/target/screens" \
  -Dwalk.dump="${WALK_DUMP:-false}" -Dfirebase.database="$firebase_db" ${WALK_OPTS:-} -Dpelrirel.server="http://127.0.0.1:$port/" | grep -vE '^\[(INFO|WARNING)\]' || true
echo "== game server log (target/gameserver.log):"
cat target/gameserver.log
