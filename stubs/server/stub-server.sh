#!/bin/sh
# Starts or stops the stand-in server (StubServer.java) in the background: sh stubs/server/stub-server.sh start|stop
# Its files go to $STUB_DIR (default target/stub-server under the repo): keystore.jks (a SAN certificate for every
# host in ./hosts, made with keytool when missing; password changeit; the app JVM's trust store too), server.pid,
# server.log. Ports: $HTTPS_PORT (443), $HTTP_PORT (80), $AD_PORT (8080).
set -e
cd "$(dirname "$0")/../.."
DIR=${STUB_DIR:-target/stub-server}
PID=$DIR/server.pid

stop() {
    if [ -f "$PID" ]; then
        pid=$(cat "$PID")
        kill "$pid" 2>/dev/null || true
        for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
        rm -f "$PID"
    fi
}

case "$1" in
start)
    stop
    mkdir -p "$DIR"
    if [ ! -f "$DIR/keystore.jks" ] || [ stubs/server/hosts -nt "$DIR/keystore.jks" ]; then
        rm -f "$DIR/keystore.jks"
        san=$(awk '!/^#/ { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' stubs/server/hosts)ip:127.0.0.1
        keytool -genkeypair -keystore "$DIR/keystore.jks" -storetype JKS -storepass changeit -keypass changeit \
            -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server -ext "SAN=$san" 2>/dev/null
        keytool -exportcert -rfc -keystore "$DIR/keystore.jks" -storepass changeit -alias stub -file "$DIR/stub.crt" 2>/dev/null
        keytool -importcert -noprompt -keystore "$DIR/keystore.jks" -storepass changeit -alias stub-trusted \
            -file "$DIR/stub.crt" 2>/dev/null
    fi
    nohup java -Dfile.encoding=UTF-8 -Djava.awt.headless=true -Dhttps.port="${HTTPS_PORT:-443}" -Dhttp.port="${HTTP_PORT:-80}" -Dad.port="${AD_PORT:-8080}" \
        stubs/server/StubServer.java "$DIR" > "$DIR/server.log" 2>&1 &
    echo $! > "$PID"
    for _ in $(seq 1 300); do
        grep -q "stub server ready" "$DIR/server.log" && exit 0
        kill -0 "$(cat "$PID")" 2>/dev/null || break
        sleep 0.1
    done
    cat "$DIR/server.log" >&2
    echo "stub server did not start" >&2
    stop
    exit 1
    ;;
stop)
    stop
    ;;
*)
    echo "usage: $0 start|stop" >&2
    exit 2
    ;;
esac
