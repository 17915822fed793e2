#!/usr/bin/env bash
# Realm Kotlin ships its native library (librealmc.so) for x86-64 Linux only. On an Arm machine the tests'
# JVM (and the JVM of README's start command) runs as an x86-64 JVM under qemu user-mode emulation, while
# compiling stays native. This script lays out that JVM once, in a private root under ~/.cache (nothing
# amd64 is installed with dpkg: the .debs are only downloaded and unpacked), with a JDK-like wrapper
# qemu-java/bin/java that pom.xml's "arm" profile hands to surefire. On x86-64 it does nothing.
set -euo pipefail
[ "$(uname -m)" = aarch64 ] || exit 0
ROOT=${HOWUSE_X86_ROOT:-$HOME/.cache/howuse-x86-jvm}
[ -x "$ROOT/qemu-java/bin/java" ] && "$ROOT/qemu-java/bin/java" -version >/dev/null 2>&1 && exit 0
command -v qemu-x86_64-static >/dev/null || apt-get install -y --no-install-recommends qemu-user-static
rm -rf "$ROOT"; mkdir -p "$ROOT/debs"
dpkg --add-architecture amd64
trap 'dpkg --remove-architecture amd64; apt-get update -qq' EXIT
apt-get update -qq
(cd "$ROOT/debs" && apt-get -o APT::Sandbox::User=root download \
  openjdk-17-jre-headless:amd64 libc6:amd64 libgcc-s1:amd64 libstdc++6:amd64 zlib1g:amd64)
for d in "$ROOT"/debs/*.deb; do dpkg-deb -x "$d" "$ROOT"; done
rm -rf "$ROOT/debs"
# absolute links inside the root would resolve on the host: make them relative inside the root
find "$ROOT" -type l -lname '/*' | while read -r l; do ln -sfnr "$ROOT$(readlink "$l")" "$l"; done
JRE=$ROOT/usr/lib/jvm/java-17-openjdk-amd64
[ -f /etc/ssl/certs/java/cacerts ] && { rm -f "$JRE/lib/security/cacerts"; cp /etc/ssl/certs/java/cacerts "$JRE/lib/security/cacerts"; }
mkdir -p "$ROOT/qemu-java/bin"
cp "$JRE/release" "$ROOT/qemu-java/release" 2>/dev/null || echo 'JAVA_VERSION="17"' > "$ROOT/qemu-java/release"
cat > "$ROOT/qemu-java/bin/java" <<WRAP
#!/bin/sh
exec /usr/bin/qemu-x86_64-static -L "$ROOT" "$JRE/bin/java" -XX:TieredStopAtLevel=1 -Djdk.lang.Process.launchMechanism=FORK "\$@"
WRAP
chmod +x "$ROOT/qemu-java/bin/java"
"$ROOT/qemu-java/bin/java" -version
