#!/bin/bash
# Starts the app under Robolectric, its host here: LauncherActivity, followed to each screen it
# opens. Prints each activity reached; writes a picture of each to target/screens/NAME.png.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
mvn -B -q clean test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false | grep '^Reached ' || true
ls target/screens/*.png
