#!/usr/bin/env bash
# Installs what the build needs (Debian's aapt and the framework resources it builds against), then
# builds the app and runs its tests under Robolectric. Extra arguments go to Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
mvn -B clean test "$@"
