#!/usr/bin/env bash
# Starts the program as it runs here: Robolectric launches an activity (MainActivity unless
# one is named), saves its screen as target/screen.png and prints the texts it shows.
# Usage: scripts/start.sh [ACTIVITY_CLASS]
set -euo pipefail
cd "$(dirname "$0")/.."
activity="${1:-com.melvanex.quran.presentation.MainActivity}"
mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dactivity="$activity" \
    | sed 's/\x1b\[[0-9;]*m//g' | grep -E '^(Started|  )'
