#!/usr/bin/env bash
# Builds the native stand-ins (ovutil.c, ov.c, ovwww.c here) against the JDK's JNI headers and
# installs them as /opt/OV/lib/lib{ovutil,ov,ovwww}.so, where hp.ov.util.Native loads them.
# Safe to run again. JAVA_HOME, when unset, is found from javac.
set -e
here=$(cd "$(dirname "$0")" && pwd)
src=$(cd "$here/../../src/main/java" && pwd)
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
lib=/opt/OV/lib
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT

# the wrappers' JNI headers, so the C signatures are checked against the Java declarations
u=$src/hp/ov/util
"$JAVA_HOME/bin/javac" -nowarn -h "$tmp" -d "$tmp/classes" -sourcepath "$src" \
    "$u/JavaPathInfo.java" "$u/JavaSignals.java" "$u/ConvertCharsetNative.java" \
    "$u/PasswordNative.java" "$u/PmdEventNative.java" "$u/SpmdNative.java" \
    "$u/SetupExecNative.java" "$u/OvNative.java" "$u/OvWWWNative.java"

mkdir -p "$lib"
for name in ovutil ov ovwww; do
    gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
        -I"$tmp" -o "$tmp/lib$name.so" "$here/$name.c"
    install -m 755 "$tmp/lib$name.so" "$lib/lib$name.so"
done
echo "native stand-ins installed in $lib"
